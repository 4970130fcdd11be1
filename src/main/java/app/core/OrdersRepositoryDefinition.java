/*
 * Koin single definition for OrderRepo: invoke wraps the shared OrdersApi in the one repository
 * object that the booking, delivery, map and reason view models all receive.
 */
package app.core;

import com.d2d.driver.swagger.apis.OrdersApi;

import repo.OrderRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class OrdersRepositoryDefinition extends Lambda<OrderRepo> implements Function2<Scope, DefinitionParameters, OrderRepo> {
    public static final OrdersRepositoryDefinition INSTANCE;

    static {
        OrdersRepositoryDefinition instance = new OrdersRepositoryDefinition();
        INSTANCE = instance;
    }

    OrdersRepositoryDefinition() {
        super(2);
    }

    @Override
    public final OrderRepo invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Runs once; later lookups return the cached OrderRepo.
        return new OrderRepo((OrdersApi) $this$single.get(Reflection.getOrCreateKotlinClass(OrdersApi.class), null, null));
    }
}
