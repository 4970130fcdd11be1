/*
 * Koin factory for BookingViewModel: each request gathers four shared repositories, D2dRepo,
 * UserRepo, OrderRepo and PageRepo, and builds a new view model. app.booking2.HomeViewModel is
 * built from the same four in the same order.
 */
package app.core;

import app.booking.BookingViewModel;

import repo.D2dRepo;
import repo.OrderRepo;
import repo.PageRepo;
import repo.UserRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class OrderViewModelDefinition extends Lambda<BookingViewModel> implements Function2<Scope, DefinitionParameters, BookingViewModel> {
    public static final OrderViewModelDefinition INSTANCE;

    static {
        OrderViewModelDefinition instance = new OrderViewModelDefinition();
        INSTANCE = instance;
    }

    OrderViewModelDefinition() {
        super(2);
    }

    @Override
    public final BookingViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are resolved left to right. The first use may build all four repositories and
        // their API clients, and a failure in any lookup aborts construction.
        return new BookingViewModel((D2dRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(D2dRepo.class), null, null), (UserRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserRepo.class), null, null), (OrderRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OrderRepo.class), null, null), (PageRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PageRepo.class), null, null));
    }
}
