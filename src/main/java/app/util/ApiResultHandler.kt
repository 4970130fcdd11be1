/*
 * Turns a Retrofit response into one callback with the success flag, the body and an error
 * message. The message is parsed from the error body as JSON through a Moshi-built adapter.
 */
package app.util

import com.d2d.driver.model.ApiErrorJsonAdapter
import com.squareup.moshi.Moshi

import okhttp3.ResponseBody

import retrofit2.Response

object ApiResultHandler {
fun parseErrorMessage(body: ResponseBody?, moshi: Moshi): String? =
    try {
        body?.let {
            val adapter = ApiErrorJsonAdapter(moshi)
            // Calling string() consumes the body, so it can be read only once.
            val bodyString = it.string()
            println(bodyString)
            val error = adapter.fromJson(bodyString)
            error?.message
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

suspend fun <T> notifyResult(result: Response<T>, moshi: Moshi, callback: suspend (isSuccess: Boolean, body: T?, message: String?) -> Unit) =
    callback(
        result.isSuccessful,
        result.body(),
        parseErrorMessage(result.errorBody(), moshi))
}
