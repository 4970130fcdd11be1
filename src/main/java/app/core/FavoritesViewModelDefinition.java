package app.core;

import favorites.FavoritesViewModel;

import repo.D2dRepo;
import repo.UserRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds FavoritesViewModel from UserRepo and D2dRepo, in that order.
 */
final class FavoritesViewModelDefinition extends m_2<FavoritesViewModel> implements yc.p_2<rh.a_2, oh.a_2, FavoritesViewModel> {
    public static final FavoritesViewModelDefinition INSTANCE;

    static {
        FavoritesViewModelDefinition instance = new FavoritesViewModelDefinition();
        INSTANCE = instance;
    }

    FavoritesViewModelDefinition() {
        super(2);
    }

    @Override
    public final FavoritesViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // The arguments are positional: UserRepo comes before D2dRepo.
        return new FavoritesViewModel((UserRepo) $this$viewModel.g(y_2.b(UserRepo.class), null, null), (D2dRepo) $this$viewModel.g(y_2.b(D2dRepo.class), null, null));
    }
}
