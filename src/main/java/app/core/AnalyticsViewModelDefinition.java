package app.core;

import analytics.AnalyticsViewModel;

import repo.AddressRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds AnalyticsViewModel, whose only dependency is the shared AddressRepo.
 */
final class AnalyticsViewModelDefinition extends m_2<AnalyticsViewModel> implements yc.p_2<rh.a_2, oh.a_2, AnalyticsViewModel> {
    public static final AnalyticsViewModelDefinition INSTANCE;

    static {
        AnalyticsViewModelDefinition instance = new AnalyticsViewModelDefinition();
        INSTANCE = instance;
    }

    AnalyticsViewModelDefinition() {
        super(2);
    }

    @Override
    public final AnalyticsViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // Resolving AddressRepo here builds AddressApi and Retrofit, if they are not built yet.
        return new AnalyticsViewModel((AddressRepo) $this$viewModel.g(y_2.b(AddressRepo.class), null, null));
    }
}
