package app.core;

import cart.CartViewModel;

import repo.D2dRepo;
import repo.OrderRepo;
import repo.PageRepo;
import repo.UserRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds CartViewModel from the D2d, User, Order and Page repositories, in that order.
 */
final class CartViewModelDefinition extends m_2<CartViewModel> implements yc.p_2<rh.a_2, oh.a_2, CartViewModel> {
    public static final CartViewModelDefinition INSTANCE;

    static {
        CartViewModelDefinition instance = new CartViewModelDefinition();
        INSTANCE = instance;
    }

    CartViewModelDefinition() {
        super(2);
    }

    @Override
    public final CartViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // The arguments are positional; reordering the lookups would pass the wrong repository to
        // the constructor parameters.
        return new CartViewModel((D2dRepo) $this$viewModel.g(y_2.b(D2dRepo.class), null, null), (UserRepo) $this$viewModel.g(y_2.b(UserRepo.class), null, null), (OrderRepo) $this$viewModel.g(y_2.b(OrderRepo.class), null, null), (PageRepo) $this$viewModel.g(y_2.b(PageRepo.class), null, null));
    }
}
