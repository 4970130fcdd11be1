package app.core;

import com.d2d.driver.swagger.apis.PromoApi;

import xh.u_2;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Creates the PromoApi implementation from the shared Retrofit instance.
 */
final class PromoApiDefinition extends m_2<PromoApi> implements yc.p_2<rh.a_2, oh.a_2, PromoApi> {
    public static final PromoApiDefinition INSTANCE;

    static {
        PromoApiDefinition instance = new PromoApiDefinition();
        INSTANCE = instance;
    }

    PromoApiDefinition() {
        super(2);
    }

    @Override
    public final PromoApi invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // Needs Retrofit to be registered, and it uses the base URL that Retrofit read on its
        // first lookup.
        Object api = ((u_2) $this$single.g(y_2.b(u_2.class), null, null)).b(PromoApi.class);
        // Fails if create returns null.
        k_2.e(api, "get() as Retrofit).create(PromoApi::class.java)");
        return (PromoApi) api;
    }
}
