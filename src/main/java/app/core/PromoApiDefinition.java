/*
 * Koin single definition that generates the PromoApi client from the shared Retrofit;
 * PromotionRepo is its only consumer here.
 */
package app.core;

import com.d2d.driver.swagger.apis.PromoApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

final class PromoApiDefinition extends Lambda<PromoApi> implements Function2<Scope, DefinitionParameters, PromoApi> {
    public static final PromoApiDefinition INSTANCE;

    static {
        PromoApiDefinition instance = new PromoApiDefinition();
        INSTANCE = instance;
    }

    PromoApiDefinition() {
        super(2);
    }

    @Override
    public final PromoApi invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The first call builds Retrofit and, through it, the preferences, Moshi and OkHttpClient
        // singles; the proxy then shares Retrofit's base URL and converters.
        Object api = ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(PromoApi.class);
        // Throws with this message if create returned null.
        Intrinsics.checkNotNullExpressionValue(api, "get() as Retrofit).create(PromoApi::class.java)");
        return (PromoApi) api;
    }
}
