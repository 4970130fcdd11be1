package app.core;

import splash.SplashViewModel;

import zc.k_2;
import zc.m_2;

/**
 * Builds SplashViewModel with no dependencies.
 */
final class SplashViewModelDefinition extends m_2<SplashViewModel> implements yc.p_2<rh.a_2, oh.a_2, SplashViewModel> {
    public static final SplashViewModelDefinition INSTANCE;

    static {
        SplashViewModelDefinition instance = new SplashViewModelDefinition();
        INSTANCE = instance;
    }

    SplashViewModelDefinition() {
        super(2);
    }

    @Override
    public final SplashViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // A fresh instance is created on every lookup.
        return new SplashViewModel();
    }
}
