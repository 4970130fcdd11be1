/*
 * Koin single definition for the app's Moshi instance, which Retrofit uses for its JSON converter.
 */
package app.core;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class MoshiDefinition extends Lambda<Moshi> implements Function2<Scope, DefinitionParameters, Moshi> {
    public static final MoshiDefinition INSTANCE;

    static {
        MoshiDefinition instance = new MoshiDefinition();
        INSTANCE = instance;
    }

    MoshiDefinition() {
        super(2);
    }

    @Override
    public final Moshi invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // KotlinJsonAdapterFactory adds reflection-based adapters, so Moshi can map JSON onto
        // Kotlin classes, including their nullability and constructor defaults, without generated
        // adapters.
        return (new Moshi.Builder()).add(new KotlinJsonAdapterFactory()).build();
    }
}
