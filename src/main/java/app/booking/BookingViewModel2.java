package app.booking;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import b2.h0_2;

import com.d2d.driver.swagger.models.BookingDto;
import com.d2d.driver.swagger.models.BookingStatus;

import hh.a_2;

import kotlinx.coroutines.flow.Flow;

import oc.q_2;

import repo.D2dRepo;
import repo.OrderRepo;

/**
 * View model for the driver's booking history, obtained through Koin.
 */
public final class BookingViewModel2 extends ViewModel implements a_2 {
    private final D2dRepo repository;

    public BookingViewModel2(OrderRepo orderRepo, D2dRepo d2dRepo) {
        this.repository = d2dRepo;
        // This LiveData is created but not kept in any field.
        new MutableLiveData<>();
    }

    public final Flow<h0_2<BookingDto>> loadHistory() {
        // History covers the COMPLETED, INCOMPLETED, RETURNED and REJECTED statuses. The
        // repository returns them as a paged flow.
        return this.repository.getDriverBookingPageList(q_2.j(new String[]{BookingStatus.COMPLETED.getStatus(), BookingStatus.INCOMPLETED.getStatus(), BookingStatus.RETURNED.getStatus(), BookingStatus.REJECTED.getStatus()}));
    }

    @Override // hh.a_2
    public gh.a_2 getKoin() {
        return a_2.a_3.a(this);
    }
}
