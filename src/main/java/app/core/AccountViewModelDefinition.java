/*
 * Koin definition function that builds an AccountViewModel from the PageRepo found in the calling
 * scope. The one shared INSTANCE stands for the lambda, and Koin calls invoke with the scope and
 * the definition parameters.
 */
package app.core;

import app.ui.account.AccountViewModel;

import repo.PageRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class AccountViewModelDefinition extends Lambda<AccountViewModel> implements Function2<Scope, DefinitionParameters, AccountViewModel> {
    public static final AccountViewModelDefinition INSTANCE;

    static {
        AccountViewModelDefinition instance = new AccountViewModelDefinition();
        INSTANCE = instance;
    }

    AccountViewModelDefinition() {
        // Arity 2 matches the two arguments invoke takes: the scope and the parameters.
        super(2);
    }

    @Override
    public final AccountViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup passes no qualifier and no parameters, so it returns the unnamed PageRepo
        // entry in the scope.
        return new AccountViewModel((PageRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PageRepo.class), null, null));
    }
}
