/*
 * Koin factory: each request builds a new BankViewModel around the one D2dRepo instance, so
 * BankViewModel and BalanceViewModel work with the same repository object.
 */
package app.core;

import bank.BankViewModel;

import repo.D2dRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds BankViewModel, whose only dependency is the shared D2dRepo.
 */
final class ConfigViewModelDefinition extends Lambda<BankViewModel> implements Function2<Scope, DefinitionParameters, BankViewModel> {
    public static final ConfigViewModelDefinition INSTANCE;

    static {
        ConfigViewModelDefinition instance = new ConfigViewModelDefinition();
        INSTANCE = instance;
    }

    ConfigViewModelDefinition() {
        super(2);
    }

    @Override
    public final BankViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Looked up with no qualifier and no parameters, matching the unnamed D2dRepo entry in
        // AppModuleDefinition.
        return new BankViewModel((D2dRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(D2dRepo.class), null, null));
    }
}
