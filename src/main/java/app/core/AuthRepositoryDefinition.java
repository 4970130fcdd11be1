/*
 * Koin single definition for UserRepo, put together from three shared singles: AuthApi, D2dApi and
 * AppPreferences. The login, account, profile, image, register and booking view models all receive
 * this one repository.
 */
package app.core;

import com.d2d.driver.swagger.apis.AuthApi;
import com.d2d.driver.swagger.apis.D2dApi;

import repo.UserRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class AuthRepositoryDefinition extends Lambda<UserRepo> implements Function2<Scope, DefinitionParameters, UserRepo> {
    public static final AuthRepositoryDefinition INSTANCE;

    static {
        AuthRepositoryDefinition instance = new AuthRepositoryDefinition();
        INSTANCE = instance;
    }

    AuthRepositoryDefinition() {
        super(2);
    }

    @Override
    public final UserRepo invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Java evaluates the arguments left to right, so a failure resolving AuthApi stops the
        // call before D2dApi or the preferences are looked up.
        return new UserRepo((AuthApi) $this$single.get(Reflection.getOrCreateKotlinClass(AuthApi.class), null, null), (D2dApi) $this$single.get(Reflection.getOrCreateKotlinClass(D2dApi.class), null, null), (AppPreferences) $this$single.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
    }
}
