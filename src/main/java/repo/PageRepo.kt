/*
 * Wraps PagesApi calls for pages and settings, exposing pages and settings as LiveData that run on
 * the main dispatcher, and settings also as a suspend call returning a nullable result. The
 * companion supplies fixed slugs and a setting key for callers to pass in.
 */
package repo

import androidx.lifecycle.liveData

import com.d2d.driver.swagger.apis.PagesApi
import com.d2d.driver.swagger.models.SettingDto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

import org.koin.core.component.KoinComponent

class PageRepo(private val pagesApi: PagesApi): KoinComponent, CoroutineScope by MainScope(){

    /**
     * The getters expose the private constants below; callers pass them to getPageBySlug,
     * getPageBySlugHtml or getSetting.
     */
    companion object Keys{
       fun getAboutUsSlug(): String {
            return aboutUsSlug
        }

       fun getTermAndConditionSlug(): String {
            return termAndConditionSlug
        }

       fun getExchangeRateKey(): String {
            return exchangeRateKey
        }

        private const val aboutUsSlug:String = "about-us"
        private const val termAndConditionSlug:String = "term-and-condition"
        private const val exchangeRateKey:String = "exchangeRate"
    }

    /**
     * The block runs once observed; if the API call throws, the trace is printed and nothing is
     * emitted.
     */
    fun getPageBySlug(slug:String) = liveData(Dispatchers.Main) {
        try {
            emit(pagesApi.getPageBySlug(slug))
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun getPageBySlugHtml(slug:String) = liveData(Dispatchers.Main) {
        try {
            emit(pagesApi.getPageBySlugHtml(slug))
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Same pattern, but the exception is written to standard output.
     */
    fun getSetting(key:String) = liveData(Dispatchers.Main) {
        try {
            emit(pagesApi.getSetting(key))
        }catch (e: Exception){
            System.out.println("Bonjourssssss $e")
        }
    }

    /**
     * Returns null when the call throws, so null covers both failure and an absent setting.
     */
    suspend fun getSettingWithKey(key:String): SettingDto?{

        try {
            return pagesApi.getSetting(key)
        }catch (e: Exception){
            System.out.println("Bonjourssssss $e")
        }
        return null
    }
}
