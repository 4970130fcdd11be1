package app.core;

import login.LoginViewModel;

import repo.PageRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds LoginViewModel, whose only dependency is the shared PageRepo.
 */
final class LoginViewModelDefinition extends m_2<LoginViewModel> implements yc.p_2<rh.a_2, oh.a_2, LoginViewModel> {
    public static final LoginViewModelDefinition INSTANCE;

    static {
        LoginViewModelDefinition instance = new LoginViewModelDefinition();
        INSTANCE = instance;
    }

    LoginViewModelDefinition() {
        super(2);
    }

    @Override
    public final LoginViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // Throws at lookup time if PageRepo is not registered.
        return new LoginViewModel((PageRepo) $this$viewModel.g(y_2.b(PageRepo.class), null, null));
    }
}
