/*
 * Koin single definition that asks the shared Retrofit for an AddressApi implementation. The
 * client is made once and then reused for every later lookup.
 */
package app.core;

import com.d2d.driver.swagger.apis.AddressApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

final class AddressApiDefinition extends Lambda<AddressApi> implements Function2<Scope, DefinitionParameters, AddressApi> {
    public static final AddressApiDefinition INSTANCE;

    static {
        AddressApiDefinition instance = new AddressApiDefinition();
        INSTANCE = instance;
    }

    AddressApiDefinition() {
        super(2);
    }

    @Override
    public final AddressApi invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Retrofit.create returns a runtime proxy for the interface, so the client uses Retrofit's
        // base URL, converters and HTTP client. Resolving Retrofit on first use also builds the
        // preferences, Moshi and OkHttpClient singles.
        Object api = ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(AddressApi.class);
        // Throws with this text as the message if create returned null, so a null client never
        // reaches AddressRepo.
        Intrinsics.checkNotNullExpressionValue(api, "get() as Retrofit).create(AddressApi::class.java)");
        return (AddressApi) api;
    }
}
