package app.core;

import home.HomeViewModel;

import repo.PageRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds home.HomeViewModel, whose only dependency is the shared PageRepo.
 */
final class HomeViewModelDefinition extends m_2<HomeViewModel> implements yc.p_2<rh.a_2, oh.a_2, HomeViewModel> {
    public static final HomeViewModelDefinition INSTANCE;

    static {
        HomeViewModelDefinition instance = new HomeViewModelDefinition();
        INSTANCE = instance;
    }

    HomeViewModelDefinition() {
        super(2);
    }

    @Override
    public final HomeViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // A new view model is built on each lookup, but the PageRepo it gets is shared.
        return new HomeViewModel((PageRepo) $this$viewModel.g(y_2.b(PageRepo.class), null, null));
    }
}
