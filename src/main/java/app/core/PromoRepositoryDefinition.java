/*
 * Koin single definition: the first lookup of PromotionRepo runs invoke, which resolves PromoApi
 * and wraps it. Later lookups return the cached repository.
 */
package app.core;

import com.d2d.driver.swagger.apis.PromoApi;

import repo.PromotionRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the single PromotionRepo around the PromoApi; PromoViewModel depends on it.
 */
final class PromoRepositoryDefinition extends Lambda<PromotionRepo> implements Function2<Scope, DefinitionParameters, PromotionRepo> {
    public static final PromoRepositoryDefinition INSTANCE;

    static {
        PromoRepositoryDefinition instance = new PromoRepositoryDefinition();
        INSTANCE = instance;
    }

    PromoRepositoryDefinition() {
        super(2);
    }

    @Override
    public final PromotionRepo invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolving PromoApi builds Retrofit and its dependencies if no other API client has been
        // built yet.
        return new PromotionRepo((PromoApi) $this$single.get(Reflection.getOrCreateKotlinClass(PromoApi.class), null, null));
    }
}
