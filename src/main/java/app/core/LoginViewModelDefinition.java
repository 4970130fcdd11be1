/*
 * Koin factory: each LoginViewModel request builds a new instance, and every instance works
 * through the one UserRepo single, which also holds the shared AppPreferences.
 */
package app.core;

import login.LoginViewModel;

import repo.UserRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds LoginViewModel, whose only dependency is the shared UserRepo.
 */
final class LoginViewModelDefinition extends Lambda<LoginViewModel> implements Function2<Scope, DefinitionParameters, LoginViewModel> {
    public static final LoginViewModelDefinition INSTANCE;

    static {
        LoginViewModelDefinition instance = new LoginViewModelDefinition();
        INSTANCE = instance;
    }

    LoginViewModelDefinition() {
        super(2);
    }

    /**
     * Resolving UserRepo on first use builds AuthApi, D2dApi, AppPreferences and the Retrofit
     * chain behind the API clients.
     */
    @Override
    public final LoginViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Throws at lookup time if UserRepo is not registered.
        return new LoginViewModel((UserRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserRepo.class), null, null));
    }
}
