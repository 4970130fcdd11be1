package app.core;

import zc.k_2;
import zc.m_2;

/**
 * Builds this package's HomeViewModel with no dependencies, so it resolves nothing from the
 * container.
 */
final class ViewStateHolderDefinition extends m_2<HomeViewModel> implements yc.p_2<rh.a_2, oh.a_2, HomeViewModel> {
    public static final ViewStateHolderDefinition INSTANCE;

    static {
        ViewStateHolderDefinition instance = new ViewStateHolderDefinition();
        INSTANCE = instance;
    }

    ViewStateHolderDefinition() {
        super(2);
    }

    @Override
    public final HomeViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // Uses the no-argument constructor; nothing is injected.
        return new HomeViewModel();
    }
}
