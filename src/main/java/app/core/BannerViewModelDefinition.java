/*
 * Koin factory for BalanceViewModel: each invoke resolves the shared D2dRepo and wraps it in a
 * fresh view model, so the instances differ but the repository is the same object.
 */
package app.core;

import app.balance.BalanceViewModel;

import repo.D2dRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class BannerViewModelDefinition extends Lambda<BalanceViewModel> implements Function2<Scope, DefinitionParameters, BalanceViewModel> {
    public static final BannerViewModelDefinition INSTANCE;

    static {
        BannerViewModelDefinition instance = new BannerViewModelDefinition();
        INSTANCE = instance;
    }

    BannerViewModelDefinition() {
        super(2);
    }

    @Override
    public final BalanceViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The first such lookup in the app builds D2dRepo and, through it, D2dApi, UsersApi and
        // the Retrofit chain.
        return new BalanceViewModel((D2dRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(D2dRepo.class), null, null));
    }
}
