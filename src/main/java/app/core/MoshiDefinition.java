package app.core;

import com.squareup.moshi.Moshi;

import zc.k_2;
import zc.m_2;

/**
 * Supplies the one Moshi instance that Retrofit uses to convert JSON.
 */
final class MoshiDefinition extends m_2<Moshi> implements yc.p_2<rh.a_2, oh.a_2, Moshi> {
    public static final MoshiDefinition INSTANCE;

    static {
        MoshiDefinition instance = new MoshiDefinition();
        INSTANCE = instance;
    }

    MoshiDefinition() {
        super(2);
    }

    @Override
    public final Moshi invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // The added adapter applies to every API that Retrofit converts through this Moshi.
        return (new Moshi.Builder()).add(new jc.b_2()).build();
    }
}
