package app.core;

import checkout.CheckoutViewModel;

import repo.PromotionRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds CheckoutViewModel, whose only dependency is the shared PromotionRepo.
 */
final class CheckoutViewModelDefinition extends m_2<CheckoutViewModel> implements yc.p_2<rh.a_2, oh.a_2, CheckoutViewModel> {
    public static final CheckoutViewModelDefinition INSTANCE;

    static {
        CheckoutViewModelDefinition instance = new CheckoutViewModelDefinition();
        INSTANCE = instance;
    }

    CheckoutViewModelDefinition() {
        super(2);
    }

    @Override
    public final CheckoutViewModel invoke(rh.a_2 $this$viewModel, oh.a_2 it) {
        k_2.f($this$viewModel, "$this$viewModel");
        k_2.f(it, "it");
        // Resolving PromotionRepo here in turn builds PromoApi and Retrofit, if they are not built
        // yet.
        return new CheckoutViewModel((PromotionRepo) $this$viewModel.g(y_2.b(PromotionRepo.class), null, null));
    }
}
