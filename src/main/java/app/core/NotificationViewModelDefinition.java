package app.core;

import notification.NotificationViewModel;

import repo.UserRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds NotificationViewModel, whose only dependency is the shared UserRepo.
 */
final class NotificationViewModelDefinition extends m_2<NotificationViewModel> implements yc.p_2<rh.a_2, oh.a_2, NotificationViewModel> {
    public static final NotificationViewModelDefinition INSTANCE;

    static {
        NotificationViewModelDefinition instance = new NotificationViewModelDefinition();
        INSTANCE = instance;
    }

    NotificationViewModelDefinition() {
        super(2);
    }

    @Override
    public final NotificationViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // Resolving UserRepo here builds AuthApi, D2dApi and the preferences, if they are not
        // built yet.
        return new NotificationViewModel((UserRepo) $this$viewModel.g(y_2.b(UserRepo.class), null, null));
    }
}
