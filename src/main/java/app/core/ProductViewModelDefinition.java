/*
 * Koin factory for BookingViewModel2: each request builds a new instance from the shared OrderRepo
 * and D2dRepo. MapViewModel is built from the same pair in the same order.
 */
package app.core;

import app.booking.BookingViewModel2;

import repo.D2dRepo;
import repo.OrderRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ProductViewModelDefinition extends Lambda<BookingViewModel2> implements Function2<Scope, DefinitionParameters, BookingViewModel2> {
    public static final ProductViewModelDefinition INSTANCE;

    static {
        ProductViewModelDefinition instance = new ProductViewModelDefinition();
        INSTANCE = instance;
    }

    ProductViewModelDefinition() {
        super(2);
    }

    @Override
    public final BookingViewModel2 invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // OrderRepo is resolved before D2dRepo, so an error building OrdersApi stops the call
        // before D2dRepo is touched.
        return new BookingViewModel2((OrderRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OrderRepo.class), null, null), (D2dRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(D2dRepo.class), null, null));
    }
}
