package app.core;

import com.d2d.driver.swagger.apis.D2dApi;

import xh.u_2;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Creates the D2dApi implementation; both D2dRepo and UserRepo depend on it.
 */
final class D2dApiDefinition extends m_2<D2dApi> implements yc.p_2<rh.a_2, oh.a_2, D2dApi> {
    public static final D2dApiDefinition INSTANCE;

    static {
        D2dApiDefinition instance = new D2dApiDefinition();
        INSTANCE = instance;
    }

    D2dApiDefinition() {
        super(2);
    }

    @Override
    public final D2dApi invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // Depends on Retrofit, so it shares Retrofit's base URL and HTTP client.
        Object api = ((u_2) $this$single.g(y_2.b(u_2.class), null, null)).b(D2dApi.class);
        // Fails if create returns null.
        k_2.e(api, "get() as Retrofit).create(D2dApi::class.java)");
        return (D2dApi) api;
    }
}
