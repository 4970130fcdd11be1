/*
 * Passes setting lookups by key straight to PageRepo and returns its LiveData for each call.
 */
package settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.d2d.driver.swagger.models.SettingDto
import repo.PageRepo

class SettingsViewModel(private val pageRepo: PageRepo) : ViewModel() {

    fun getSetting(key: String): LiveData<SettingDto> = pageRepo.getSetting(key)
}
