package app.core;

import app.notifications.ui.SettingsViewModel;

import repo.D2dRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds SettingsViewModel, which needs only the shared D2dRepo.
 */
final class SettingsViewModelDefinition extends m_2<SettingsViewModel> implements yc.p_2<rh.a_2, oh.a_2, SettingsViewModel> {
    public static final SettingsViewModelDefinition INSTANCE;

    static {
        SettingsViewModelDefinition instance = new SettingsViewModelDefinition();
        INSTANCE = instance;
    }

    SettingsViewModelDefinition() {
        super(2);
    }

    @Override
    public final SettingsViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // Throws at lookup time if D2dRepo is not registered, because no default is supplied.
        return new SettingsViewModel((D2dRepo) $this$viewModel.g(y_2.b(D2dRepo.class), null, null));
    }
}
