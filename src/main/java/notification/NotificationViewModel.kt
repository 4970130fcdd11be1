package notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.d2d.driver.swagger.models.NotificationDto
import kotlinx.coroutines.flow.Flow
import repo.D2dRepo

/**
 * Both values are created once per view model, not once per view.
 */
class NotificationViewModel(private val repo: D2dRepo) : ViewModel() {

    /**
     * All of the driver's notifications, whatever their action.
     */
    val notifications: Flow<PagingData<NotificationDto>> = repo.getNotifications("")

    /**
     * Marks every notification as seen once observed.
     */
    val seenStatus: LiveData<Boolean> = repo.postSeenNotification()
}
