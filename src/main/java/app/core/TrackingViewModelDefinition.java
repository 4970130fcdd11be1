/*
 * Koin factory: each request creates a new DeliveryApi around the shared D2dRepo, and
 * AppModuleDefinition gives the entry the view-model mark like the others.
 */
package app.core;

import app.delivery.DeliveryApi;

import repo.D2dRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds DeliveryApi, whose only dependency is the shared D2dRepo.
 */
final class TrackingViewModelDefinition extends Lambda<DeliveryApi> implements Function2<Scope, DefinitionParameters, DeliveryApi> {
    public static final TrackingViewModelDefinition INSTANCE;

    static {
        TrackingViewModelDefinition instance = new TrackingViewModelDefinition();
        INSTANCE = instance;
    }

    TrackingViewModelDefinition() {
        super(2);
    }

    @Override
    public final DeliveryApi invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // First use builds D2dRepo with D2dApi and UsersApi; later requests reuse the cached
        // repository.
        return new DeliveryApi((D2dRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(D2dRepo.class), null, null));
    }
}
