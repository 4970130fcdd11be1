package app.core;

import review.ReviewViewModel;

import repo.D2dRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds ReviewViewModel, whose only dependency is the shared D2dRepo.
 */
final class ReviewViewModelDefinition extends m_2<ReviewViewModel> implements yc.p_2<rh.a_2, oh.a_2, ReviewViewModel> {
    public static final ReviewViewModelDefinition INSTANCE;

    static {
        ReviewViewModelDefinition instance = new ReviewViewModelDefinition();
        INSTANCE = instance;
    }

    ReviewViewModelDefinition() {
        super(2);
    }

    @Override
    public final ReviewViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // A new view model is built on each lookup, but the repository it gets is shared.
        return new ReviewViewModel((D2dRepo) $this$viewModel.g(y_2.b(D2dRepo.class), null, null));
    }
}
