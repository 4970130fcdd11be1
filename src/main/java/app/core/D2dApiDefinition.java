/*
 * Koin single definition that creates the D2dApi client from the shared Retrofit; D2dRepo and
 * UserRepo both receive this same object.
 */
package app.core;

import com.d2d.driver.swagger.apis.D2dApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

final class D2dApiDefinition extends Lambda<D2dApi> implements Function2<Scope, DefinitionParameters, D2dApi> {
    public static final D2dApiDefinition INSTANCE;

    static {
        D2dApiDefinition instance = new D2dApiDefinition();
        INSTANCE = instance;
    }

    D2dApiDefinition() {
        super(2);
    }

    @Override
    public final D2dApi invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Retrofit.create returns a runtime proxy implementing D2dApi, so calls use Retrofit's
        // base URL, converters and HTTP client.
        Object api = ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(D2dApi.class);
        // Throws with this message if the result is null.
        Intrinsics.checkNotNullExpressionValue(api, "get() as Retrofit).create(D2dApi::class.java)");
        return (D2dApi) api;
    }
}
