/*
 * Koin factory: each request for PageViewModel creates a new one, and SettingsViewModel receives
 * the same PageRepo object.
 */
package app.core;

import page.PageViewModel;

import repo.PageRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds page.PageViewModel, whose only dependency is the shared PageRepo.
 */
final class HomeViewModelDefinition extends Lambda<PageViewModel> implements Function2<Scope, DefinitionParameters, PageViewModel> {
    public static final HomeViewModelDefinition INSTANCE;

    static {
        HomeViewModelDefinition instance = new HomeViewModelDefinition();
        INSTANCE = instance;
    }

    HomeViewModelDefinition() {
        super(2);
    }

    @Override
    public final PageViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // First use builds PageRepo from PagesApi and the shared Retrofit; later calls get the
        // cached repository.
        return new PageViewModel((PageRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PageRepo.class), null, null));
    }
}
