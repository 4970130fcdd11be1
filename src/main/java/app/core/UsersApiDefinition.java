/*
 * Koin single definition that generates the UsersApi client from the shared Retrofit; D2dRepo is
 * its only consumer here.
 */
package app.core;

import com.d2d.driver.swagger.apis.UsersApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

final class UsersApiDefinition extends Lambda<UsersApi> implements Function2<Scope, DefinitionParameters, UsersApi> {
    public static final UsersApiDefinition INSTANCE;

    static {
        UsersApiDefinition instance = new UsersApiDefinition();
        INSTANCE = instance;
    }

    UsersApiDefinition() {
        super(2);
    }

    @Override
    public final UsersApi invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The first call builds Retrofit and its preferences, Moshi and OkHttpClient dependencies;
        // the proxy then shares Retrofit's base URL and converters.
        Object api = ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(UsersApi.class);
        // Throws with this message if create returned null.
        Intrinsics.checkNotNullExpressionValue(api, "get() as Retrofit).create(UsersApi::class.java)");
        return (UsersApi) api;
    }
}
