package app.core;

import com.d2d.driver.MainApp;

import zc.k_2;
import zc.m_2;

/**
 * Exposes the application object as MainApp.
 */
final class MainAppDefinition extends m_2<MainApp> implements yc.p_2<rh.a_2, oh.a_2, MainApp> {
    public static final MainAppDefinition INSTANCE;

    static {
        MainAppDefinition instance = new MainAppDefinition();
        INSTANCE = instance;
    }

    MainAppDefinition() {
        super(2);
    }

    @Override
    public final MainApp invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // The cast fails if the context returned is not a MainApp.
        return (MainApp) vg.b_2.a($this$single);
    }
}
