/*
 * Koin single definition that generates the OrdersApi client from the shared Retrofit; OrderRepo
 * is its consumer here.
 */
package app.core;

import com.d2d.driver.swagger.apis.OrdersApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

final class OrdersApiDefinition extends Lambda<OrdersApi> implements Function2<Scope, DefinitionParameters, OrdersApi> {
    public static final OrdersApiDefinition INSTANCE;

    static {
        OrdersApiDefinition instance = new OrdersApiDefinition();
        INSTANCE = instance;
    }

    OrdersApiDefinition() {
        super(2);
    }

    @Override
    public final OrdersApi invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolving Retrofit builds the preferences, Moshi and HTTP client singles on first use;
        // the client uses whatever base URL Retrofit was built with.
        Object api = ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(OrdersApi.class);
        // Throws with this message if create returned null.
        Intrinsics.checkNotNullExpressionValue(api, "get() as Retrofit).create(OrdersApi::class.java)");
        return (OrdersApi) api;
    }
}
