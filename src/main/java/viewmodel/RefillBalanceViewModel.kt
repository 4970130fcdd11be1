/*
 * Backs refilling the balance: it lists admin bank accounts and past refill requests, keeps the
 * form's chosen bank, proof photo id and submit state, uploads the proof photo and sends the
 * request. Only callers write the form vars and canSubmit.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.d2d.driver.swagger.models.FileDto
import com.d2d.driver.swagger.models.PaymentRequestDto
import com.d2d.driver.swagger.models.RequestBalanceBodyDto
import com.d2d.driver.swagger.models.UserBankDto
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import repo.D2dRepo

class RefillBalanceViewModel(private val repo: D2dRepo) : ViewModel() {

    /**
     * The company's bank accounts a refill can be paid into.
     */
    val banks: LiveData<List<UserBankDto>> = repo.getAdminBank().map { it.orEmpty() }
    var userBanks: List<UserBankDto> = listOf()
    var selectedUserBank: UserBankDto? = null
    var proofPhotoId: String? = null
    val canSubmit = MutableLiveData<Boolean>()

    /**
     * This is a getter, so each read asks the repo again and returns a new LiveData; observe one
     * instance rather than reading it again.
     */
    val transactions: LiveData<List<PaymentRequestDto>> get() = repo.getPaymentRefill().map { it.orEmpty() }

    fun requestBalance(form: RequestBalanceBodyDto): LiveData<Pair<Boolean, String?>> = repo.refillBalance(form)

    fun uploadPhoto(photo: File): LiveData<FileDto?> =
        repo.uploadFiles(MultipartBody.Part.createFormData("file", photo.name, photo.asRequestBody()))
}
