/*
 * Holds the state of the driver's bank screen. The bank list and the saved bank come from D2dRepo
 * as LiveData. The chosen bank, the loaded list and the existing record id are plain fields that
 * the screen sets and reads back. saveBank chooses between create and update from the id it is
 * given.
 */
package bank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.d2d.driver.swagger.models.BankDto
import com.d2d.driver.swagger.models.CreateUpdateBankDto
import com.d2d.driver.swagger.models.UserBankDto
import repo.D2dRepo

class BankViewModel(private val repo: D2dRepo) : ViewModel() {

    private val errorMessage = MutableLiveData<String?>()
    private val saveEnabled = MutableLiveData<Boolean>()
    private var selectedBank: BankDto? = null
    private var banks: List<BankDto> = listOf()
    private var userBankId: String? = null

    /**
     * A null list from the repo becomes empty, so observers always receive a list.
     */
    fun bankList(): LiveData<List<BankDto>> = repo.getBankList().map { it.orEmpty() }

    fun errorMessage(): LiveData<String?> = errorMessage

    /**
     * Returned as MutableLiveData, so the caller can post the save button state itself.
     */
    fun saveEnabled(): MutableLiveData<Boolean> = saveEnabled

    fun userBank(): LiveData<UserBankDto?> = repo.getBankInfo()

    fun selectedBank(): BankDto? = selectedBank

    fun setSelectedBank(bank: BankDto) {
        selectedBank = bank
    }

    fun banks(): List<BankDto> = banks

    fun setBanks(list: List<BankDto>) {
        banks = list
    }

    fun userBankId(): String? = userBankId

    fun setUserBankId(id: String?) {
        userBankId = id
    }

    /**
     * Creates the driver's bank record when it has no id yet, else updates it; emits the error
     * message, or null on success.
     */
    fun saveBank(id: String?, bank: CreateUpdateBankDto): LiveData<String?> =
        if (id == null) repo.createBankInfo(bank) else repo.updateBankInfo(id, bank)
}
