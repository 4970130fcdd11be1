package app.core;

import com.d2d.driver.swagger.apis.AuthApi;

import xh.u_2;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Creates the AuthApi implementation from the shared Retrofit instance; UserRepo depends on it.
 */
final class AuthApiDefinition extends m_2<AuthApi> implements yc.p_2<rh.a_2, oh.a_2, AuthApi> {
    public static final AuthApiDefinition INSTANCE;

    static {
        AuthApiDefinition instance = new AuthApiDefinition();
        INSTANCE = instance;
    }

    AuthApiDefinition() {
        super(2);
    }

    @Override
    public final AuthApi invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // Resolving Retrofit here builds the HTTP client and Moshi first, if they are not built
        // yet.
        Object api = ((u_2) $this$single.g(y_2.b(u_2.class), null, null)).b(AuthApi.class);
        // Fails if create returns null.
        k_2.e(api, "get() as Retrofit).create(AuthApi::class.java)");
        return (AuthApi) api;
    }
}
