package app.core;

import com.d2d.driver.swagger.apis.AddressApi;

import xh.u_2;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Creates the AddressApi implementation from the shared Retrofit instance; AddressRepo depends on
 * it.
 */
final class AddressApiDefinition extends m_2<AddressApi> implements yc.p_2<rh.a_2, oh.a_2, AddressApi> {
    public static final AddressApiDefinition INSTANCE;

    static {
        AddressApiDefinition instance = new AddressApiDefinition();
        INSTANCE = instance;
    }

    AddressApiDefinition() {
        super(2);
    }

    @Override
    public final AddressApi invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // Depends on Retrofit, so it inherits Retrofit's base URL, converters and HTTP client.
        Object api = ((u_2) $this$single.g(y_2.b(u_2.class), null, null)).b(AddressApi.class);
        // Fails if create returns null.
        k_2.e(api, "get() as Retrofit).create(AddressApi::class.java)");
        return (AddressApi) api;
    }
}
