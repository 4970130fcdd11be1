package app.core;

import com.d2d.driver.model.LoginDestination;

import zc.k_2;
import zc.m_2;

/**
 * Supplies one shared LoginDestination created with its default values.
 */
final class LoginDestinationDefinition extends m_2<LoginDestination> implements yc.p_2<rh.a_2, oh.a_2, LoginDestination> {
    public static final LoginDestinationDefinition INSTANCE;

    static {
        LoginDestinationDefinition instance = new LoginDestinationDefinition();
        INSTANCE = instance;
    }

    LoginDestinationDefinition() {
        super(2);
    }

    @Override
    public final LoginDestination invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // The arguments 0, null, 3 and null are passed unchanged to the constructor.
        return new LoginDestination(0, null, 3, null);
    }
}
