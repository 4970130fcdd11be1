/*
 * Koin factory: each SettingsViewModel request builds a new instance, and its PageRepo is the same
 * single that PageViewModel and the booking and delivery view models receive.
 */
package app.core;

import settings.SettingsViewModel;

import repo.PageRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds SettingsViewModel, which needs only the shared PageRepo.
 */
final class SettingsViewModelDefinition extends Lambda<SettingsViewModel> implements Function2<Scope, DefinitionParameters, SettingsViewModel> {
    public static final SettingsViewModelDefinition INSTANCE;

    static {
        SettingsViewModelDefinition instance = new SettingsViewModelDefinition();
        INSTANCE = instance;
    }

    SettingsViewModelDefinition() {
        super(2);
    }

    /**
     * The first lookup in the app builds PageRepo, PagesApi and the Retrofit chain; later ones
     * return cached objects.
     */
    @Override
    public final SettingsViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Throws at lookup time if PageRepo is not registered, because no default is supplied.
        return new SettingsViewModel((PageRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PageRepo.class), null, null));
    }
}
