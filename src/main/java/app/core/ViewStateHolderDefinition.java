/*
 * Koin factory for the HomeViewModel in this package, built with nothing from the scope; each
 * request gets a new instance.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ViewStateHolderDefinition extends Lambda<HomeViewModel> implements Function2<Scope, DefinitionParameters, HomeViewModel> {
    public static final ViewStateHolderDefinition INSTANCE;

    static {
        ViewStateHolderDefinition instance = new ViewStateHolderDefinition();
        INSTANCE = instance;
    }

    ViewStateHolderDefinition() {
        super(2);
    }

    @Override
    public final HomeViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Uses the no-argument constructor; the scope and parameters are only null-checked.
        return new HomeViewModel();
    }
}
