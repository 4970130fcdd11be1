/*
 * Koin factory for ProfileViewModel: each call gathers AppPreferences, UserRepo and D2dRepo from
 * the scope and builds a new view model. All three are singles, so every ProfileViewModel sees the
 * same preferences and repositories.
 */
package app.core;

import profile.ProfileViewModel;

import repo.D2dRepo;
import repo.UserRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class CatalogViewModelDefinition extends Lambda<ProfileViewModel> implements Function2<Scope, DefinitionParameters, ProfileViewModel> {
    public static final CatalogViewModelDefinition INSTANCE;

    static {
        CatalogViewModelDefinition instance = new CatalogViewModelDefinition();
        INSTANCE = instance;
    }

    CatalogViewModelDefinition() {
        super(2);
    }

    @Override
    public final ProfileViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolved left to right: preferences, then UserRepo, which reuses those preferences, then
        // D2dRepo. A cast fails with ClassCastException if the scope returns another type.
        return new ProfileViewModel((AppPreferences) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null), (UserRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserRepo.class), null, null), (D2dRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(D2dRepo.class), null, null));
    }
}
