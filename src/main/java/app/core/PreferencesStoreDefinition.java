package app.core;

import zc.k_2;
import zc.m_2;

/**
 * Supplies the one AppPreferences instance, built from the Android context.
 */
final class PreferencesStoreDefinition extends m_2<AppPreferences> implements yc.p_2<rh.a_2, oh.a_2, AppPreferences> {
    public static final PreferencesStoreDefinition INSTANCE;

    static {
        PreferencesStoreDefinition instance = new PreferencesStoreDefinition();
        INSTANCE = instance;
    }

    PreferencesStoreDefinition() {
        super(2);
    }

    @Override
    public final AppPreferences invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // Being a single instance, every holder of the preferences sees writes made by the others.
        return new AppPreferences(vg.b_2.b($this$single));
    }
}
