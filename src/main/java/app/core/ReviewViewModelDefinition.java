/*
 * Koin factory: each request creates a new DeliveryViewModel, while the D2dRepo inside is the
 * single shared with the other D2dRepo-based view models.
 */
package app.core;

import delivery.DeliveryViewModel;

import repo.D2dRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds DeliveryViewModel, whose only dependency is the shared D2dRepo.
 */
final class ReviewViewModelDefinition extends Lambda<DeliveryViewModel> implements Function2<Scope, DefinitionParameters, DeliveryViewModel> {
    public static final ReviewViewModelDefinition INSTANCE;

    static {
        ReviewViewModelDefinition instance = new ReviewViewModelDefinition();
        INSTANCE = instance;
    }

    ReviewViewModelDefinition() {
        super(2);
    }

    @Override
    public final DeliveryViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Unnamed lookup with no parameters; the definition parameters Koin passes in are checked
        // for null but not read.
        return new DeliveryViewModel((D2dRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(D2dRepo.class), null, null));
    }
}
