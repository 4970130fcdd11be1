/*
 * Koin factory producing a new DeliveryDetailViewModel per request. CompleteDeliveryViewModel is
 * built from the same three singles, so the two share repository objects.
 */
package app.core;

import app.delivery.DeliveryDetailViewModel;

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
 * Builds DeliveryDetailViewModel from the D2d, Order and Page repositories, in that order.
 */
final class FilterViewModelDefinition extends Lambda<DeliveryDetailViewModel> implements Function2<Scope, DefinitionParameters, DeliveryDetailViewModel> {
    public static final FilterViewModelDefinition INSTANCE;

    static {
        FilterViewModelDefinition instance = new FilterViewModelDefinition();
        INSTANCE = instance;
    }

    FilterViewModelDefinition() {
        super(2);
    }

    @Override
    public final DeliveryDetailViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are evaluated left to right, so D2dRepo is resolved before OrderRepo and
        // PageRepo. A failure in an earlier lookup skips the later ones, and no view model is
        // built.
        return new DeliveryDetailViewModel((D2dRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(D2dRepo.class), null, null), (OrderRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OrderRepo.class), null, null), (PageRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PageRepo.class), null, null));
    }
}
