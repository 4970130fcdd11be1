/*
 * Koin factory: every request constructs a new CompleteDeliveryViewModel, while the repositories
 * passed in are singles shared with the other view models.
 */
package app.core;

import delivery.CompleteDeliveryViewModel;

import repo.D2dRepo;
import repo.OrderRepo;
import repo.PageRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds CompleteDeliveryViewModel from the D2d, Order and Page repositories, in that order.
 */
final class CartViewModelDefinition extends Lambda<CompleteDeliveryViewModel> implements Function2<Scope, DefinitionParameters, CompleteDeliveryViewModel> {
    public static final CartViewModelDefinition INSTANCE;

    static {
        CartViewModelDefinition instance = new CartViewModelDefinition();
        INSTANCE = instance;
    }

    CartViewModelDefinition() {
        super(2);
    }

    @Override
    public final CompleteDeliveryViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each get is resolved before the constructor runs. If any repository fails to resolve,
        // for example because its API client cannot be built, the exception propagates and no view
        // model is created.
        return new CompleteDeliveryViewModel((D2dRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(D2dRepo.class), null, null), (OrderRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OrderRepo.class), null, null), (PageRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PageRepo.class), null, null));
    }
}
