package app.core;

import app.ui.account.AccountViewModel;

import repo.PageRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds AccountViewModel from PageRepo alone; SearchViewModelDefinition builds the same class
 * from other dependencies.
 */
final class AccountViewModelDefinition extends m_2<AccountViewModel> implements yc.p_2<rh.a_2, oh.a_2, AccountViewModel> {
    public static final AccountViewModelDefinition INSTANCE;

    static {
        AccountViewModelDefinition instance = new AccountViewModelDefinition();
        INSTANCE = instance;
    }

    AccountViewModelDefinition() {
        super(2);
    }

    @Override
    public final AccountViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // Whichever of the two AccountViewModel entries the module keeps decides which constructor
        // runs.
        return new AccountViewModel((PageRepo) $this$viewModel.g(y_2.b(PageRepo.class), null, null));
    }
}
