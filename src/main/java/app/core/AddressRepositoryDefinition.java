/*
 * Koin single definition: the first lookup of AddressRepo runs invoke, which resolves AddressApi
 * and wraps it. Every later lookup returns that cached repository.
 */
package app.core;

import com.d2d.driver.swagger.apis.AddressApi;

import repo.AddressRepo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the single AddressRepo around the AddressApi; AddressViewModel depends on it.
 */
final class AddressRepositoryDefinition extends Lambda<AddressRepo> implements Function2<Scope, DefinitionParameters, AddressRepo> {
    /**
     * Sole instance, created in the static block; AppModuleDefinition passes it to the
     * BeanDefinition as the definition function.
     */
    public static final AddressRepositoryDefinition INSTANCE;

    static {
        AddressRepositoryDefinition instance = new AddressRepositoryDefinition();
        INSTANCE = instance;
    }

    AddressRepositoryDefinition() {
        super(2);
    }

    @Override
    public final AddressRepo invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolving AddressApi can trigger the whole Retrofit chain on first use, and any
        // exception there propagates out of this call.
        return new AddressRepo((AddressApi) $this$single.get(Reflection.getOrCreateKotlinClass(AddressApi.class), null, null));
    }
}
