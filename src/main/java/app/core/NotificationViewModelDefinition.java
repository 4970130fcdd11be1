/*
 * Koin factory: each call builds a new NotificationViewModel around the app-wide D2dRepo, the same
 * object BalanceViewModel, BankViewModel and DeliveryViewModel receive.
 */
package app.core;

import notification.NotificationViewModel;

import repo.D2dRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds NotificationViewModel, whose only dependency is the shared D2dRepo.
 */
final class NotificationViewModelDefinition extends Lambda<NotificationViewModel> implements Function2<Scope, DefinitionParameters, NotificationViewModel> {
    public static final NotificationViewModelDefinition INSTANCE;

    static {
        NotificationViewModelDefinition instance = new NotificationViewModelDefinition();
        INSTANCE = instance;
    }

    NotificationViewModelDefinition() {
        super(2);
    }

    /**
     * Koin passes the requesting scope and the definition parameters. The parameters are
     * null-checked but not read, so the result never depends on values passed at lookup.
     */
    @Override
    public final NotificationViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolving D2dRepo here builds D2dApi and UsersApi, if they are not built yet.
        return new NotificationViewModel((D2dRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(D2dRepo.class), null, null));
    }
}
