/*
 * Koin single definition that exposes the Android application object Koin was started with, typed
 * as MainApp.
 */
package app.core;

import com.d2d.driver.MainApp;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class MainAppDefinition extends Lambda<MainApp> implements Function2<Scope, DefinitionParameters, MainApp> {
    public static final MainAppDefinition INSTANCE;

    static {
        MainAppDefinition instance = new MainAppDefinition();
        INSTANCE = instance;
    }

    MainAppDefinition() {
        super(2);
    }

    @Override
    public final MainApp invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The cast requires the application class to be MainApp, or it throws ClassCastException;
        // resolving also needs Koin started with an Android application.
        return (MainApp) ModuleExtKt.androidApplication($this$single);
    }
}
