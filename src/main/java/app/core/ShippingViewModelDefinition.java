package app.core;

import shipping.ShippingViewModel;

import repo.D2dRepo;
import repo.OrderRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds ShippingViewModel from OrderRepo and D2dRepo, in that order.
 */
final class ShippingViewModelDefinition extends m_2<ShippingViewModel> implements yc.p_2<rh.a_2, oh.a_2, ShippingViewModel> {
    public static final ShippingViewModelDefinition INSTANCE;

    static {
        ShippingViewModelDefinition instance = new ShippingViewModelDefinition();
        INSTANCE = instance;
    }

    ShippingViewModelDefinition() {
        super(2);
    }

    @Override
    public final ShippingViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // The arguments are positional: OrderRepo comes before D2dRepo.
        return new ShippingViewModel((OrderRepo) $this$viewModel.g(y_2.b(OrderRepo.class), null, null), (D2dRepo) $this$viewModel.g(y_2.b(D2dRepo.class), null, null));
    }
}
