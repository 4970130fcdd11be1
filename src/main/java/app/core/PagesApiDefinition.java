/*
 * Koin single definition that generates the PagesApi client from the shared Retrofit; PageRepo is
 * its consumer here.
 */
package app.core;

import com.d2d.driver.swagger.apis.PagesApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

final class PagesApiDefinition extends Lambda<PagesApi> implements Function2<Scope, DefinitionParameters, PagesApi> {
    public static final PagesApiDefinition INSTANCE;

    static {
        PagesApiDefinition instance = new PagesApiDefinition();
        INSTANCE = instance;
    }

    PagesApiDefinition() {
        super(2);
    }

    @Override
    public final PagesApi invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Retrofit.create returns a proxy that turns interface calls into HTTP requests on the
        // shared OkHttpClient, so these requests also wait behind its one-request dispatcher
        // limit.
        Object api = ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(PagesApi.class);
        // Throws with this message if create returned null.
        Intrinsics.checkNotNullExpressionValue(api, "get() as Retrofit).create(PagesApi::class.java)");
        return (PagesApi) api;
    }
}
