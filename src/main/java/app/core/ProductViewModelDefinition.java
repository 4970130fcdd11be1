package app.core;

import app.booking.BookingViewModel2;

import repo.D2dRepo;
import repo.OrderRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds BookingViewModel2 from OrderRepo and D2dRepo, in that order.
 */
final class ProductViewModelDefinition extends m_2<BookingViewModel2> implements yc.p_2<rh.a_2, oh.a_2, BookingViewModel2> {
    public static final ProductViewModelDefinition INSTANCE;

    static {
        ProductViewModelDefinition instance = new ProductViewModelDefinition();
        INSTANCE = instance;
    }

    ProductViewModelDefinition() {
        super(2);
    }

    @Override
    public final BookingViewModel2 invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // The arguments are positional: OrderRepo comes before D2dRepo, the reverse of the order
        // used by other view models.
        return new BookingViewModel2((OrderRepo) $this$viewModel.g(y_2.b(OrderRepo.class), null, null), (D2dRepo) $this$viewModel.g(y_2.b(D2dRepo.class), null, null));
    }
}
