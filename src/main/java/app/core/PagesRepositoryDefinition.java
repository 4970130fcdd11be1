package app.core;

import com.d2d.driver.swagger.apis.PagesApi;

import repo.PageRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds the single PageRepo around the PagesApi.
 */
final class PagesRepositoryDefinition extends m_2<PageRepo> implements yc.p_2<rh.a_2, oh.a_2, PageRepo> {
    public static final PagesRepositoryDefinition INSTANCE;

    static {
        PagesRepositoryDefinition instance = new PagesRepositoryDefinition();
        INSTANCE = instance;
    }

    PagesRepositoryDefinition() {
        super(2);
    }

    @Override
    public final PageRepo invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // Resolving PagesApi here builds Retrofit, if it is not built yet.
        return new PageRepo((PagesApi) $this$single.g(y_2.b(PagesApi.class), null, null));
    }
}
