package app.core;

import app.booking.BookingViewModel;

import repo.D2dRepo;
import repo.OrderRepo;
import repo.PageRepo;
import repo.UserRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds BookingViewModel from the D2d, User, Order and Page repositories, in that order.
 */
final class OrderViewModelDefinition extends m_2<BookingViewModel> implements yc.p_2<rh.a_2, oh.a_2, BookingViewModel> {
    public static final OrderViewModelDefinition INSTANCE;

    static {
        OrderViewModelDefinition instance = new OrderViewModelDefinition();
        INSTANCE = instance;
    }

    OrderViewModelDefinition() {
        super(2);
    }

    @Override
    public final BookingViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // The arguments are positional; all four repositories are shared single instances, so this
        // view model sees the same data as the others.
        return new BookingViewModel((D2dRepo) $this$viewModel.g(y_2.b(D2dRepo.class), null, null), (UserRepo) $this$viewModel.g(y_2.b(UserRepo.class), null, null), (OrderRepo) $this$viewModel.g(y_2.b(OrderRepo.class), null, null), (PageRepo) $this$viewModel.g(y_2.b(PageRepo.class), null, null));
    }
}
