package app.core;

import repo.D2dRepo;

import wishlist.WishlistViewModel;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds WishlistViewModel, whose only dependency is the shared D2dRepo.
 */
final class WishlistViewModelDefinition extends m_2<WishlistViewModel> implements yc.p_2<rh.a_2, oh.a_2, WishlistViewModel> {
    public static final WishlistViewModelDefinition INSTANCE;

    static {
        WishlistViewModelDefinition instance = new WishlistViewModelDefinition();
        INSTANCE = instance;
    }

    WishlistViewModelDefinition() {
        super(2);
    }

    @Override
    public final WishlistViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // Throws at lookup time if D2dRepo is not registered.
        return new WishlistViewModel((D2dRepo) $this$viewModel.g(y_2.b(D2dRepo.class), null, null));
    }
}
