package app.core;

import tracking.TrackingViewModel;

import repo.D2dRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds TrackingViewModel, whose only dependency is the shared D2dRepo.
 */
final class TrackingViewModelDefinition extends m_2<TrackingViewModel> implements yc.p_2<rh.a_2, oh.a_2, TrackingViewModel> {
    public static final TrackingViewModelDefinition INSTANCE;

    static {
        TrackingViewModelDefinition instance = new TrackingViewModelDefinition();
        INSTANCE = instance;
    }

    TrackingViewModelDefinition() {
        super(2);
    }

    @Override
    public final TrackingViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // A new view model is built on each lookup, but the repository it gets is shared.
        return new TrackingViewModel((D2dRepo) $this$viewModel.g(y_2.b(D2dRepo.class), null, null));
    }
}
