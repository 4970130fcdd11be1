/*
 * Koin single definition that builds the one AppPreferences object from the Android context; the
 * HTTP client, Retrofit, UserRepo and several view models share it.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class PreferencesStoreDefinition extends Lambda<AppPreferences> implements Function2<Scope, DefinitionParameters, AppPreferences> {
    public static final PreferencesStoreDefinition INSTANCE;

    static {
        PreferencesStoreDefinition instance = new PreferencesStoreDefinition();
        INSTANCE = instance;
    }

    PreferencesStoreDefinition() {
        super(2);
    }

    @Override
    public final AppPreferences invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Needs an Android context registered when Koin was started; the lookup throws without
        // one.
        return new AppPreferences(ModuleExtKt.androidContext($this$single));
    }
}
