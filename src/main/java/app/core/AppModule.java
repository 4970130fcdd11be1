package app.core;

/**
 * Holds the one module built from AppModuleDefinition; it is built once, when this class is first
 * loaded.
 */
public final class AppModule {
    private static final nh.a_2 appModule = th.b_2.b(false, false, AppModuleDefinition.INSTANCE, 3, null);

    /**
     * Returns the same module instance on every call.
     */
    public static final nh.a_2 getAppModule() {
        return appModule;
    }
}
