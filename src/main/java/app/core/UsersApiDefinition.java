package app.core;

import com.d2d.driver.swagger.apis.UsersApi;

import xh.u_2;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Creates the UsersApi implementation from the shared Retrofit instance; D2dRepo also depends on
 * it.
 */
final class UsersApiDefinition extends m_2<UsersApi> implements yc.p_2<rh.a_2, oh.a_2, UsersApi> {
    public static final UsersApiDefinition INSTANCE;

    static {
        UsersApiDefinition instance = new UsersApiDefinition();
        INSTANCE = instance;
    }

    UsersApiDefinition() {
        super(2);
    }

    @Override
    public final UsersApi invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // Resolving Retrofit here builds the HTTP client and Moshi first, if they are not built
        // yet.
        Object api = ((u_2) $this$single.g(y_2.b(u_2.class), null, null)).b(UsersApi.class);
        // Fails if create returns null.
        k_2.e(api, "get() as Retrofit).create(UsersApi::class.java)");
        return (UsersApi) api;
    }
}
