package app.core;

import com.d2d.driver.swagger.apis.D2dApi;
import com.d2d.driver.swagger.apis.UsersApi;

import repo.D2dRepo;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds the single D2dRepo from two APIs, D2dApi and UsersApi, in that order.
 */
final class RemoteDataSourceDefinition extends m_2<D2dRepo> implements yc.p_2<rh.a_2, oh.a_2, D2dRepo> {
    public static final RemoteDataSourceDefinition INSTANCE;

    static {
        RemoteDataSourceDefinition instance = new RemoteDataSourceDefinition();
        INSTANCE = instance;
    }

    RemoteDataSourceDefinition() {
        super(2);
    }

    @Override
    public final D2dRepo invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // The arguments are positional: D2dApi first, then UsersApi.
        return new D2dRepo((D2dApi) $this$single.g(y_2.b(D2dApi.class), null, null), (UsersApi) $this$single.g(y_2.b(UsersApi.class), null, null));
    }
}
