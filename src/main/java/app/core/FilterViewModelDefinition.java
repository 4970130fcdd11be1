package app.core;

import app.delivery.FilterViewModel;

import repo.D2dRepo;
import repo.OrderRepo;
import repo.PageRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds FilterViewModel from the D2d, Order and Page repositories, in that order.
 */
final class FilterViewModelDefinition extends m_2<FilterViewModel> implements yc.p_2<rh.a_2, oh.a_2, FilterViewModel> {
    public static final FilterViewModelDefinition INSTANCE;

    static {
        FilterViewModelDefinition instance = new FilterViewModelDefinition();
        INSTANCE = instance;
    }

    FilterViewModelDefinition() {
        super(2);
    }

    @Override
    public final FilterViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // The arguments are positional; keep D2dRepo, OrderRepo and PageRepo in this order to
        // match the constructor.
        return new FilterViewModel((D2dRepo) $this$viewModel.g(y_2.b(D2dRepo.class), null, null), (OrderRepo) $this$viewModel.g(y_2.b(OrderRepo.class), null, null), (PageRepo) $this$viewModel.g(y_2.b(PageRepo.class), null, null));
    }
}
