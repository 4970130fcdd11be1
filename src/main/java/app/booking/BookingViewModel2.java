/*
 * Supplies the booking history: loadHistory asks the repository for a paged flow of the driver's
 * bookings in finished statuses, and getKoin ties the model to Koin's default container.
 */
package app.booking;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.paging.PagingData;

import com.d2d.driver.swagger.models.BookingDto;
import com.d2d.driver.swagger.models.BookingStatus;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import kotlinx.coroutines.flow.Flow;

import kotlin.collections.CollectionsKt;

import repo.D2dRepo;
import repo.OrderRepo;

public final class BookingViewModel2 extends ViewModel implements KoinComponent {
    private final D2dRepo repository;

    public BookingViewModel2(OrderRepo orderRepo, D2dRepo d2dRepo) {
        this.repository = d2dRepo;
        new MutableLiveData<>();
    }

    public final Flow<PagingData<BookingDto>> loadHistory() {
        // Only COMPLETED, INCOMPLETED, RETURNED and REJECTED bookings are requested; active
        // statuses are left out.
        return this.repository.getDriverBookingPageList(CollectionsKt.listOf(new String[]{BookingStatus.COMPLETED.getStatus(), BookingStatus.INCOMPLETED.getStatus(), BookingStatus.RETURNED.getStatus(), BookingStatus.REJECTED.getStatus()}));
    }

    @Override // KoinComponent
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
