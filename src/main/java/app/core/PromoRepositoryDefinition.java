package app.core;

import com.d2d.driver.swagger.apis.PromoApi;

import repo.PromotionRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds the single PromotionRepo around the PromoApi; CheckoutViewModel depends on it.
 */
final class PromoRepositoryDefinition extends m_2<PromotionRepo> implements yc.p_2<rh.a_2, oh.a_2, PromotionRepo> {
    public static final PromoRepositoryDefinition INSTANCE;

    static {
        PromoRepositoryDefinition instance = new PromoRepositoryDefinition();
        INSTANCE = instance;
    }

    PromoRepositoryDefinition() {
        super(2);
    }

    @Override
    public final PromotionRepo invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // Resolving PromoApi here builds Retrofit, if it is not built yet.
        return new PromotionRepo((PromoApi) $this$single.g(y_2.b(PromoApi.class), null, null));
    }
}
