package app.core;

import delivery.ReasonViewModel;

import repo.OrderRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds ReasonViewModel, whose only dependency is the shared OrderRepo.
 */
final class SplashViewModelDefinition extends Lambda<ReasonViewModel> implements Function2<Scope, DefinitionParameters, ReasonViewModel> {
    public static final SplashViewModelDefinition INSTANCE;

    static {
        SplashViewModelDefinition instance = new SplashViewModelDefinition();
        INSTANCE = instance;
    }

    SplashViewModelDefinition() {
        super(2);
    }

    @Override
    public final ReasonViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // A fresh instance is created on every lookup, but the OrderRepo it gets is shared.
        return new ReasonViewModel((OrderRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OrderRepo.class), null, null));
    }
}
