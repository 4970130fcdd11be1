/*
 * Wraps PromoApi calls for the UI: the count, single-promotion and mark-as-seen calls each run on
 * the IO dispatcher inside a liveData builder, while personalised promotions stream as paged data.
 * The injected Moshi instance is used only when reporting the mark-as-seen result.
 */
package repo

import androidx.lifecycle.liveData

import androidx.paging.PagingData

import app.core.AppHelpers
import app.util.ApiResultHandler

import com.d2d.driver.swagger.apis.PromoApi
import com.d2d.driver.swagger.models.PromotionDto
import com.squareup.moshi.Moshi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class  PromotionRepo (private val api: PromoApi) : KoinComponent, CoroutineScope by MainScope() {

    private val moshi: Moshi by inject()

    /**
     * Emits the count only when the call succeeds; on an exception the LiveData receives no value
     * at all.
     */
    fun getCount() = liveData<Int>(IO) {
        try {
            emit(api.getCount())
        } catch (e: Exception) {
            println("Bonjour repo $e")
            e.printStackTrace()
        }
    }

    /**
     * Same pattern as getCount: a failed lookup leaves observers without any emission.
     */
    fun getOne(id:String) = liveData<PromotionDto>(IO) {
        try {
            emit(api.getOne(id))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Page n asks for rows 10n to 10n+9, e.g. page 2 uses offset 20, limit 10. The limit must stay
     * equal to pageSize, or pages will overlap or leave gaps.
     */
    fun getPromotionPersonalizePageList(): Flow<PagingData<PromotionDto>> = AppHelpers.pagingFlow(pageSize = 10) {page ->
        api.getAllPromotionPersonalize(
            limit = 10,
            offset = page * 10
        ).rows
    }


    fun markAllAsSeen() = liveData<Boolean>(IO) {
        var isSuccess = true
        try {
            val response = api.markAllAsSeen()

            // The callback only logs, and its success flag does not change isSuccess.
            ApiResultHandler.notifyResult(response, moshi) { success, _, errorMsg ->
                println(">>> mark all promos as seen. success? $success, error: $errorMsg")
            }

        } catch (e: Exception) {
            println("Bonjour mark all as seen.")
            e.printStackTrace()
            isSuccess = false
        }
        // Emits true unless the API call or the handler threw, so exactly one value reaches
        // observers.
        emit(isSuccess)
    }

    companion object {
    }
}
