/*
 * Builds the Koin module once, at class load, from AppModuleDefinition; getAppModule hands out
 * that same object.
 */
package app.core;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppModule {
    private static final Module appModule = ModuleKt.module(false, false, AppModuleDefinition.INSTANCE);

    public static final Module getAppModule() {
        return appModule;
    }
}
