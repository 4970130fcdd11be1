/*
 * Backs driver registration: it holds the chosen date of birth, the uploaded photo id and the
 * submit button state, uploads the photo through D2dRepo and sends the form through UserRepo.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.d2d.driver.swagger.models.DateOfBirthDto
import com.d2d.driver.swagger.models.DriverDto
import com.d2d.driver.swagger.models.FileDto
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import repo.D2dRepo
import repo.UserRepo

class RegisterViewModel(
    private val userRepo: UserRepo,
    private val d2dRepo: D2dRepo
) : ViewModel() {

    var dateOfBirth: DateOfBirthDto? = null
    var photoId: String? = null
    val submitEnabled = MutableLiveData<Boolean>()

    fun submit(driver: DriverDto): LiveData<Pair<Boolean, String?>> = userRepo.driverRegister(driver)

    fun uploadPhoto(photo: File): LiveData<FileDto?> =
        d2dRepo.uploadFiles(MultipartBody.Part.createFormData("file", photo.name, photo.asRequestBody()))
}
