/*
 * Koin factory: each RegisterViewModel request gets a new instance whose UserRepo and D2dRepo are
 * app-wide singles, the same objects LoginViewModel and ProfileViewModel receive.
 */
package app.core;

import viewmodel.RegisterViewModel;

import repo.D2dRepo;
import repo.UserRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds RegisterViewModel from UserRepo and D2dRepo, in that order.
 */
final class FavoritesViewModelDefinition extends Lambda<RegisterViewModel> implements Function2<Scope, DefinitionParameters, RegisterViewModel> {
    public static final FavoritesViewModelDefinition INSTANCE;

    static {
        FavoritesViewModelDefinition instance = new FavoritesViewModelDefinition();
        INSTANCE = instance;
    }

    FavoritesViewModelDefinition() {
        super(2);
    }

    @Override
    public final RegisterViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolving UserRepo first builds AuthApi, D2dApi and AppPreferences if needed; D2dRepo
        // then reuses that same D2dApi.
        return new RegisterViewModel((UserRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserRepo.class), null, null), (D2dRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(D2dRepo.class), null, null));
    }
}
