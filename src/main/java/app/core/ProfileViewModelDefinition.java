/*
 * Koin factory for the imported app.booking2.HomeViewModel: the single-type import shadows the
 * HomeViewModel in this package. Each request builds a new one from the four shared repositories.
 */
package app.core;

import app.booking2.HomeViewModel;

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

final class ProfileViewModelDefinition extends Lambda<HomeViewModel> implements Function2<Scope, DefinitionParameters, HomeViewModel> {
    public static final ProfileViewModelDefinition INSTANCE;

    static {
        ProfileViewModelDefinition instance = new ProfileViewModelDefinition();
        INSTANCE = instance;
    }

    ProfileViewModelDefinition() {
        super(2);
    }

    @Override
    public final HomeViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Uses the same D2d, User, Order, Page order as BookingViewModel; arguments resolve left
        // to right, and any lookup failure aborts construction.
        return new HomeViewModel((D2dRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(D2dRepo.class), null, null), (UserRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserRepo.class), null, null), (OrderRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OrderRepo.class), null, null), (PageRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PageRepo.class), null, null));
    }
}
