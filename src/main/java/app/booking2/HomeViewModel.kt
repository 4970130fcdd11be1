/*
 * A ViewModel for the driver's home screen that forwards repository LiveData for login state,
 * online status, driver arrival and delivery-location updates, and the unseen notification count.
 * It also exposes paged bookings as a Flow and a suspend settings lookup. On construction it loads
 * the driver profile into a private MutableLiveData and stores the owner id in the session
 * preferences. The business hours saved in those preferences drive the profile-completeness check
 * and the delivery-window check.
 */
package app.booking2

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.core.AppPreferences
import app.util.DateUtils
import androidx.paging.PagingData
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.BookingStatus
import com.d2d.driver.swagger.models.DeliveryDriverDto
import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2d.driver.swagger.models.SettingDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repo.D2dRepo
import repo.OrderRepo
import repo.PageRepo
import repo.UserRepo

class HomeViewModel(
    private val repo: D2dRepo,
    private val userRepo: UserRepo,
    private val orderRepo: OrderRepo,
    private val pageRepo: PageRepo,
) : ViewModel(), KoinComponent {

    private val session: AppPreferences by inject()
    fun observeLoggedIn(): LiveData<Boolean?> = userRepo.changeActiveStatus()

    fun observeOnlineStatus(): LiveData<Boolean> = userRepo.getDriverStatus()

    fun observeBookingStatus(bookingNumber: String): LiveData<Boolean> = orderRepo.driverArrived(bookingNumber)
    fun updateDeliveryLocation(bookingNumber: String, location: DeliveryLocationDto): LiveData<Pair<Boolean, String?>> =
        orderRepo.driverDelivering(bookingNumber, location)

    fun observeBookingCount(): LiveData<Int> {
        // A null unseen count is reported as 0, so observers always get an Int.
        return  repo.getUnseenNotifsCount().map { it ?: 0 }
    }

    private val profile = MutableLiveData<DeliveryDriverDto>()

    /**
     * Only bookings in the accepted, delivering or on-hold status are paged.
     */
    fun observeActiveBookings(): Flow<PagingData<BookingDto>> {
        return repo.getDriverBookingPageList(
            listOf(
                BookingStatus.ACCEPTED.status, BookingStatus.DELIVERING.status,
                BookingStatus.ONHOLD.status
            )
        )
    }

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun fetchSettings(key: String): SettingDto? {
        return pageRepo.getSettingWithKey(key)
    }

    init {
        // the built LiveData is not kept
        liveData<DeliveryDriverDto> {
            try {
                emitSource(profile)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
      }

    /**
     * Init blocks run in declaration order, so the profile load starts after the first block has
     * run.
     */
    init {
            loadProfile()
        }

    /**
     * Each call starts a new coroutine in viewModelScope, so repeated calls can overlap. If
     * getProfile throws, the owner id is not written and driver stays null.
     */
    fun loadProfile() {
            viewModelScope.launch {
                var driver: DeliveryDriverDto? = null
                try {
                    val result = userRepo.getProfile()
                    Log.d(">>>", ">>> profile: $result")
                    session.setDriverOwnerId(result?.owner?.id)
                    driver = result
                }catch (e: Exception){
                    println("Bonjour $e")
                }
                // This runs after the try/catch, so observers get an update on failure too, with
                // null as the value.
                profile.value = driver
            }
        }

    fun isProfileIncomplete(): Boolean {
        // A missing hour and the literal text "null" both count as unset; the business hours are
        // incomplete whenever either hour is unset.
        return session.getStartHour() == null || session.getStartHour() == "null"
                || session.getEndHour() == null || session.getEndHour() == "null"
    }

    fun hasLastLocation(): Boolean {
       return session.getSessionToken() != null
    }

    fun isWithinDeliveryWindow(): Boolean {
        // A missing or unparseable hour falls back to the DateUtils morning or evening default, so
        // the check still gives an answer when the hours are unset.
        val startHour = DateUtils.parseTimeToCalendar(session.getStartHour()) ?: DateUtils.morningTime
        val endHour = DateUtils.parseTimeToCalendar(session.getEndHour()) ?: DateUtils.eveningTime
        return DateUtils.isNowBetween(startHour, endHour)
    }
}
