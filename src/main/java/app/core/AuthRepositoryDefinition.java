package app.core;

import com.d2d.driver.swagger.apis.AuthApi;
import com.d2d.driver.swagger.apis.D2dApi;

import repo.UserRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds the single UserRepo from AuthApi, D2dApi and the preferences, in that order.
 */
final class AuthRepositoryDefinition extends m_2<UserRepo> implements yc.p_2<rh.a_2, oh.a_2, UserRepo> {
    public static final AuthRepositoryDefinition INSTANCE;

    static {
        AuthRepositoryDefinition instance = new AuthRepositoryDefinition();
        INSTANCE = instance;
    }

    AuthRepositoryDefinition() {
        super(2);
    }

    @Override
    public final UserRepo invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // It receives the same preferences instance that the HTTP interceptor clears when the
        // server answers 900.
        return new UserRepo((AuthApi) $this$single.g(y_2.b(AuthApi.class), null, null), (D2dApi) $this$single.g(y_2.b(D2dApi.class), null, null), (AppPreferences) $this$single.g(y_2.b(AppPreferences.class), null, null));
    }
}
