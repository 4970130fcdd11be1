package app.core;

import app.ui.account.AccountViewModel;

import repo.UserRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds AccountViewModel from the preferences and UserRepo; AccountViewModelDefinition builds the
 * same class from PageRepo.
 */
final class SearchViewModelDefinition extends m_2<AccountViewModel> implements yc.p_2<rh.a_2, oh.a_2, AccountViewModel> {
    public static final SearchViewModelDefinition INSTANCE;

    static {
        SearchViewModelDefinition instance = new SearchViewModelDefinition();
        INSTANCE = instance;
    }

    SearchViewModelDefinition() {
        super(2);
    }

    @Override
    public final AccountViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // The arguments are positional: AppPreferences first, then UserRepo.
        return new AccountViewModel((AppPreferences) $this$viewModel.g(y_2.b(AppPreferences.class), null, null), (UserRepo) $this$viewModel.g(y_2.b(UserRepo.class), null, null));
    }
}
