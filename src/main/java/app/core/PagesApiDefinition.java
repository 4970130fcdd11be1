package app.core;

import com.d2d.driver.swagger.apis.PagesApi;

import xh.u_2;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Creates the PagesApi implementation from the shared Retrofit instance.
 */
final class PagesApiDefinition extends m_2<PagesApi> implements yc.p_2<rh.a_2, oh.a_2, PagesApi> {
    public static final PagesApiDefinition INSTANCE;

    static {
        PagesApiDefinition instance = new PagesApiDefinition();
        INSTANCE = instance;
    }

    PagesApiDefinition() {
        super(2);
    }

    @Override
    public final PagesApi invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // Depends on Retrofit, so it shares Retrofit's base URL and HTTP client.
        Object api = ((u_2) $this$single.g(y_2.b(u_2.class), null, null)).b(PagesApi.class);
        // Fails if create returns null.
        k_2.e(api, "get() as Retrofit).create(PagesApi::class.java)");
        return (PagesApi) api;
    }
}
