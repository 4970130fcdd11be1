package app.core;

import app.balance.BalanceViewModel;

import repo.D2dRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds BalanceViewModel, whose only dependency is the shared D2dRepo.
 */
final class BannerViewModelDefinition extends m_2<BalanceViewModel> implements yc.p_2<rh.a_2, oh.a_2, BalanceViewModel> {
    public static final BannerViewModelDefinition INSTANCE;

    static {
        BannerViewModelDefinition instance = new BannerViewModelDefinition();
        INSTANCE = instance;
    }

    BannerViewModelDefinition() {
        super(2);
    }

    @Override
    public final BalanceViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // Throws at lookup time if D2dRepo is not registered.
        return new BalanceViewModel((D2dRepo) $this$viewModel.g(y_2.b(D2dRepo.class), null, null));
    }
}
