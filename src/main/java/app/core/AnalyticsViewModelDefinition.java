/*
 * Koin factory: each invoke resolves AddressRepo from the scope and passes it to a new
 * AddressViewModel. The entry is marked as a view model, and every request gets a fresh object.
 */
package app.core;

import address.AddressViewModel;

import repo.AddressRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds AddressViewModel, whose only dependency is the shared AddressRepo.
 */
final class AnalyticsViewModelDefinition extends Lambda<AddressViewModel> implements Function2<Scope, DefinitionParameters, AddressViewModel> {
    public static final AnalyticsViewModelDefinition INSTANCE;

    static {
        AnalyticsViewModelDefinition instance = new AnalyticsViewModelDefinition();
        INSTANCE = instance;
    }

    AnalyticsViewModelDefinition() {
        super(2);
    }

    @Override
    public final AddressViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // AddressRepo is a single, so all AddressViewModel instances share one repository and
        // therefore one AddressApi client.
        return new AddressViewModel((AddressRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AddressRepo.class), null, null));
    }
}
