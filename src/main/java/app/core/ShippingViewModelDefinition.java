/*
 * Koin factory: every MapViewModel request yields a new instance around the shared OrderRepo and
 * D2dRepo, the same pair BookingViewModel2 receives.
 */
package app.core;

import v4.MapViewModel;

import repo.D2dRepo;
import repo.OrderRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds MapViewModel from OrderRepo and D2dRepo, in that order.
 */
final class ShippingViewModelDefinition extends Lambda<MapViewModel> implements Function2<Scope, DefinitionParameters, MapViewModel> {
    public static final ShippingViewModelDefinition INSTANCE;

    static {
        ShippingViewModelDefinition instance = new ShippingViewModelDefinition();
        INSTANCE = instance;
    }

    ShippingViewModelDefinition() {
        super(2);
    }

    @Override
    public final MapViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // OrderRepo is resolved first, so a failure building OrdersApi stops the call before
        // D2dRepo is touched.
        return new MapViewModel((OrderRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OrderRepo.class), null, null), (D2dRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(D2dRepo.class), null, null));
    }
}
