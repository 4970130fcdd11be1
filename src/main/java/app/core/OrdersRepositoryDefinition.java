package app.core;

import com.d2d.driver.swagger.apis.OrdersApi;

import repo.OrderRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds the single OrderRepo around the OrdersApi.
 */
final class OrdersRepositoryDefinition extends m_2<OrderRepo> implements yc.p_2<rh.a_2, oh.a_2, OrderRepo> {
    public static final OrdersRepositoryDefinition INSTANCE;

    static {
        OrdersRepositoryDefinition instance = new OrdersRepositoryDefinition();
        INSTANCE = instance;
    }

    OrdersRepositoryDefinition() {
        super(2);
    }

    @Override
    public final OrderRepo invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // Resolving OrdersApi here builds Retrofit, if it is not built yet.
        return new OrderRepo((OrdersApi) $this$single.g(y_2.b(OrdersApi.class), null, null));
    }
}
