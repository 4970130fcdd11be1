/*
 * Koin factory that AppModuleDefinition registers for AccountViewModel: each request builds a new
 * one from the shared AppPreferences and UserRepo.
 */
package app.core;

import app.ui.account.AccountViewModel;

import repo.UserRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SearchViewModelDefinition extends Lambda<AccountViewModel> implements Function2<Scope, DefinitionParameters, AccountViewModel> {
    public static final SearchViewModelDefinition INSTANCE;

    static {
        SearchViewModelDefinition instance = new SearchViewModelDefinition();
        INSTANCE = instance;
    }

    SearchViewModelDefinition() {
        super(2);
    }

    @Override
    public final AccountViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Preferences are resolved before UserRepo; both are singles, so every AccountViewModel
        // sees the same objects.
        return new AccountViewModel((AppPreferences) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null), (UserRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserRepo.class), null, null));
    }
}
