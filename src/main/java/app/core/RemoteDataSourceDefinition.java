/*
 * Koin single definition for D2dRepo: invoke combines the shared D2dApi and UsersApi into the one
 * repository that most factory entries in AppModuleDefinition receive.
 */
package app.core;

import com.d2d.driver.swagger.apis.D2dApi;
import com.d2d.driver.swagger.apis.UsersApi;

import repo.D2dRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class RemoteDataSourceDefinition extends Lambda<D2dRepo> implements Function2<Scope, DefinitionParameters, D2dRepo> {
    public static final RemoteDataSourceDefinition INSTANCE;

    static {
        RemoteDataSourceDefinition instance = new RemoteDataSourceDefinition();
        INSTANCE = instance;
    }

    RemoteDataSourceDefinition() {
        super(2);
    }

    @Override
    public final D2dRepo invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // D2dApi is resolved before UsersApi. Both come from the same Retrofit, and D2dApi is the
        // same object UserRepo holds.
        return new D2dRepo((D2dApi) $this$single.get(Reflection.getOrCreateKotlinClass(D2dApi.class), null, null), (UsersApi) $this$single.get(Reflection.getOrCreateKotlinClass(UsersApi.class), null, null));
    }
}
