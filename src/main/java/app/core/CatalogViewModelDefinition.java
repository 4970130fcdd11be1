package app.core;

import profile.ProfileViewModel;

import repo.D2dRepo;
import repo.UserRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds ProfileViewModel from the preferences, UserRepo and D2dRepo, in that order.
 */
final class CatalogViewModelDefinition extends m_2<ProfileViewModel> implements yc.p_2<rh.a_2, oh.a_2, ProfileViewModel> {
    public static final CatalogViewModelDefinition INSTANCE;

    static {
        CatalogViewModelDefinition instance = new CatalogViewModelDefinition();
        INSTANCE = instance;
    }

    CatalogViewModelDefinition() {
        super(2);
    }

    @Override
    public final ProfileViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // The arguments are positional, so keep AppPreferences, UserRepo and D2dRepo in this order
        // to match the constructor.
        return new ProfileViewModel((AppPreferences) $this$viewModel.g(y_2.b(AppPreferences.class), null, null), (UserRepo) $this$viewModel.g(y_2.b(UserRepo.class), null, null), (D2dRepo) $this$viewModel.g(y_2.b(D2dRepo.class), null, null));
    }
}
