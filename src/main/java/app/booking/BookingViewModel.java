/*
 * Gives the booking screens access to driver booking data through two repositories. Two methods
 * return LiveData from the order repository for a given booking number, one for arrival and one
 * for a location update while delivering; a third returns a paged Flow of the driver's active
 * bookings. It is also a KoinComponent, so it can reach the global Koin container.
 */
package app.booking;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import androidx.paging.PagingData;

import com.d2d.driver.swagger.models.BookingDto;
import com.d2d.driver.swagger.models.BookingStatus;
import com.d2d.driver.swagger.models.DeliveryLocationDto;

import repo.D2dRepo;
import repo.OrderRepo;
import repo.PageRepo;
import repo.UserRepo;

import org.koin.core.component.KoinComponent;

import org.koin.core.Koin;

import kotlinx.coroutines.flow.Flow;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class BookingViewModel extends ViewModel implements KoinComponent {
    private final D2dRepo repo;
    private final OrderRepo orderRepo;

    public BookingViewModel(D2dRepo d2dRepo, UserRepo userRepo, OrderRepo orderRepo, PageRepo pageRepo) {
        Intrinsics.checkNotNullParameter(d2dRepo, "repo");
        Intrinsics.checkNotNullParameter(userRepo, "userRepo");
        Intrinsics.checkNotNullParameter(orderRepo, "orderRepo");
        Intrinsics.checkNotNullParameter(pageRepo, "pageRepo");
        this.repo = d2dRepo;
        this.orderRepo = orderRepo;
    }

    @Override
    public Koin getKoin() {
        // Uses the interface's default implementation, which returns the global Koin context.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final LiveData<Boolean> observeBookingStatus(String str) {
        Intrinsics.checkNotNullParameter(str, "bookingNumber");
        // The booking number is passed straight through; nothing is cached here, so each call goes
        // to the repository again.
        return this.orderRepo.driverArrived(str);
    }

    public final LiveData<Pair<Boolean, String>> observeLocationUpdate(String str, DeliveryLocationDto deliveryLocationDto) {
        Intrinsics.checkNotNullParameter(str, "bookingNumber");
        Intrinsics.checkNotNullParameter(deliveryLocationDto, "location");
        // The repository's Boolean-and-String pair is returned unchanged.
        return this.orderRepo.driverDelivering(str, deliveryLocationDto);
    }

    public final Flow<PagingData<BookingDto>> getActiveBookings() {
        // Active means exactly the ACCEPTED, DELIVERING and ONHOLD statuses, passed as their
        // status strings; bookings in any other status are not requested.
        return this.repo.getDriverBookingPageList(CollectionsKt.listOf(BookingStatus.ACCEPTED.getStatus(), BookingStatus.DELIVERING.getStatus(), BookingStatus.ONHOLD.getStatus()));
    }

}
