package app.core;

import com.d2d.driver.model.NavDestRefresher;

import zc.k_2;
import zc.m_2;

/**
 * Supplies one shared NavDestRefresher; it is created with no dependencies.
 */
final class NavDestRefresherDefinition extends m_2<NavDestRefresher> implements yc.p_2<rh.a_2, oh.a_2, NavDestRefresher> {
    public static final NavDestRefresherDefinition INSTANCE;

    static {
        NavDestRefresherDefinition instance = new NavDestRefresherDefinition();
        INSTANCE = instance;
    }

    NavDestRefresherDefinition() {
        super(2);
    }

    @Override
    public final NavDestRefresher invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // Built once, because this definition is registered as a single instance, so every
        // consumer shares the same object.
        return new NavDestRefresher();
    }
}
