package app.core;

import app.booking2.HomeViewModel;

import repo.D2dRepo;
import repo.OrderRepo;
import repo.PageRepo;
import repo.UserRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds app.booking2.HomeViewModel from the four shared repositories, in the order D2d, User,
 * Order, Page.
 */
final class ProfileViewModelDefinition extends m_2<HomeViewModel> implements yc.p_2<rh.a_2, oh.a_2, HomeViewModel> {
    public static final ProfileViewModelDefinition INSTANCE;

    static {
        ProfileViewModelDefinition instance = new ProfileViewModelDefinition();
        INSTANCE = instance;
    }

    ProfileViewModelDefinition() {
        super(2);
    }

    @Override
    public final HomeViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // The arguments are positional, so their order must match the constructor. Each lookup
        // fails if its repository is not registered.
        return new HomeViewModel((D2dRepo) $this$viewModel.g(y_2.b(D2dRepo.class), null, null), (UserRepo) $this$viewModel.g(y_2.b(UserRepo.class), null, null), (OrderRepo) $this$viewModel.g(y_2.b(OrderRepo.class), null, null), (PageRepo) $this$viewModel.g(y_2.b(PageRepo.class), null, null));
    }
}
