/*
 * Koin single definition that creates one NavDestRefresher with no dependencies; every class that
 * requests it receives the same object.
 */
package app.core;

import com.d2d.driver.model.NavDestRefresher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class NavDestRefresherDefinition extends Lambda<NavDestRefresher> implements Function2<Scope, DefinitionParameters, NavDestRefresher> {
    public static final NavDestRefresherDefinition INSTANCE;

    static {
        NavDestRefresherDefinition instance = new NavDestRefresherDefinition();
        INSTANCE = instance;
    }

    NavDestRefresherDefinition() {
        super(2);
    }

    @Override
    public final NavDestRefresher invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Runs only on the first lookup. Later lookups return the cached object, so anything
        // stored in it lasts as long as Koin does.
        return new NavDestRefresher();
    }
}
