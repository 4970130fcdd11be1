package app.core;

import com.d2d.driver.swagger.apis.AddressApi;

import repo.AddressRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds the single AddressRepo around the AddressApi; AnalyticsViewModel depends on it.
 */
final class AddressRepositoryDefinition extends m_2<AddressRepo> implements yc.p_2<rh.a_2, oh.a_2, AddressRepo> {
    public static final AddressRepositoryDefinition INSTANCE;

    static {
        AddressRepositoryDefinition instance = new AddressRepositoryDefinition();
        INSTANCE = instance;
    }

    AddressRepositoryDefinition() {
        super(2);
    }

    @Override
    public final AddressRepo invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // Resolving AddressApi here also builds Retrofit, if it is not built yet.
        return new AddressRepo((AddressApi) $this$single.g(y_2.b(AddressApi.class), null, null));
    }
}
