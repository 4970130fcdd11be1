/*
 * Koin single definition that asks the shared Retrofit for an AuthApi implementation; UserRepo is
 * its only consumer among these definitions.
 */
package app.core;

import com.d2d.driver.swagger.apis.AuthApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

final class AuthApiDefinition extends Lambda<AuthApi> implements Function2<Scope, DefinitionParameters, AuthApi> {
    public static final AuthApiDefinition INSTANCE;

    static {
        AuthApiDefinition instance = new AuthApiDefinition();
        INSTANCE = instance;
    }

    AuthApiDefinition() {
        super(2);
    }

    @Override
    public final AuthApi invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolving Retrofit on the first call also builds the AppPreferences, Moshi and
        // OkHttpClient it depends on.
        Object api = ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(AuthApi.class);
        // Throws with this message if create returned null.
        Intrinsics.checkNotNullExpressionValue(api, "get() as Retrofit).create(AuthApi::class.java)");
        return (AuthApi) api;
    }
}
