package app.core;

import config.ConfigViewModel;

import repo.D2dRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds ConfigViewModel, whose only dependency is the shared D2dRepo.
 */
final class ConfigViewModelDefinition extends m_2<ConfigViewModel> implements yc.p_2<rh.a_2, oh.a_2, ConfigViewModel> {
    public static final ConfigViewModelDefinition INSTANCE;

    static {
        ConfigViewModelDefinition instance = new ConfigViewModelDefinition();
        INSTANCE = instance;
    }

    ConfigViewModelDefinition() {
        super(2);
    }

    @Override
    public final ConfigViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // Throws at lookup time if D2dRepo is not registered.
        return new ConfigViewModel((D2dRepo) $this$viewModel.g(y_2.b(D2dRepo.class), null, null));
    }
}
