/*
 * Koin factory run on every PromoViewModel request. It looks up PromotionRepo each time, and after
 * the first call that lookup returns the cached single.
 */
package app.core;

import com.d2d.driver.ui.promo.PromoViewModel;

import repo.PromotionRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds PromoViewModel, whose only dependency is the shared PromotionRepo.
 */
final class CheckoutViewModelDefinition extends Lambda<PromoViewModel> implements Function2<Scope, DefinitionParameters, PromoViewModel> {
    public static final CheckoutViewModelDefinition INSTANCE;

    static {
        CheckoutViewModelDefinition instance = new CheckoutViewModelDefinition();
        INSTANCE = instance;
    }

    CheckoutViewModelDefinition() {
        super(2);
    }

    @Override
    public final PromoViewModel invoke(Scope $this$viewModel, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The first lookup builds PromotionRepo from PromoApi, which needs the shared Retrofit;
        // any failure there surfaces from this call.
        return new PromoViewModel((PromotionRepo) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PromotionRepo.class), null, null));
    }
}
