/*
 * Koin factory: each request builds a new RefillBalanceViewModel around the shared D2dRepo, the
 * same object BalanceViewModel and BankViewModel receive.
 */
package app.core;

import repo.D2dRepo;

import viewmodel.RefillBalanceViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds RefillBalanceViewModel, whose only dependency is the shared D2dRepo.
 */
final class WishlistViewModelDefinition extends Lambda<RefillBalanceViewModel> implements Function2<Scope, DefinitionParameters, RefillBalanceViewModel> {
    public static final WishlistViewModelDefinition INSTANCE;

    static {
        WishlistViewModelDefinition instance = new WishlistViewModelDefinition();
        INSTANCE = instance;
    }

    WishlistViewModelDefinition() {
        super(2);
    }

    @Override
    public final RefillBalanceViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The unnamed lookup matches the D2dRepo entry registered without a name; the definition
        // parameters are checked but not read.
        return new RefillBalanceViewModel((D2dRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(D2dRepo.class), null, null));
    }
}
