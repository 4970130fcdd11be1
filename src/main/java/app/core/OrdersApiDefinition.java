package app.core;

import com.d2d.driver.swagger.apis.OrdersApi;

import xh.u_2;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Creates the OrdersApi implementation from the shared Retrofit instance.
 */
final class OrdersApiDefinition extends m_2<OrdersApi> implements yc.p_2<rh.a_2, oh.a_2, OrdersApi> {
    public static final OrdersApiDefinition INSTANCE;

    static {
        OrdersApiDefinition instance = new OrdersApiDefinition();
        INSTANCE = instance;
    }

    OrdersApiDefinition() {
        super(2);
    }

    @Override
    public final OrdersApi invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // Depends on Retrofit, so it inherits Retrofit's base URL and HTTP client.
        Object api = ((u_2) $this$single.g(y_2.b(u_2.class), null, null)).b(OrdersApi.class);
        // Fails if create returns null.
        k_2.e(api, "get() as Retrofit).create(OrdersApi::class.java)");
        return (OrdersApi) api;
    }
}
