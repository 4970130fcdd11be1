package app.core;

import android.util.Log;

import com.squareup.moshi.Moshi;

import fg.z_2;

import xh.u_2;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds the one Retrofit instance that every API interface is created from.
 */
final class RetrofitDefinition extends m_2<u_2> implements yc.p_2<rh.a_2, oh.a_2, u_2> {
    public static final RetrofitDefinition INSTANCE;

    static {
        RetrofitDefinition instance = new RetrofitDefinition();
        INSTANCE = instance;
    }

    RetrofitDefinition() {
        super(2);
    }

    @Override
    public final u_2 invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // A stored server URL takes precedence; the URL from the string resources is used only
        // when no URL is stored.
        String baseUrl = ((AppPreferences) $this$single.g(y_2.b(AppPreferences.class), null, null)).getServerUrl2();
        if (baseUrl == null) {
            // Read through the Android context's resources. The null check on the result fails if
            // the resource resolves to null.
            baseUrl = vg.b_2.b($this$single).getResources().getString(com.d2done.driver.R.string.api_base_url);
            k_2.e(baseUrl, "androidContext().resources.getString(R.string.api_base_url)");
        }

        // The chosen URL is logged once, because this definition builds a single instance.
        Log.d(">>>", k_2.l(">>> baseUrl ", baseUrl));
        // The scalars converter is added before Moshi, so it is offered each type first and Moshi
        // handles the types it does not take. The client here is the shared HTTP client defined
        // above.
        u_2 retrofit = (new u_2.b_2())
                .c(baseUrl)
                .a(zh.k_2.f())
                .a(yh.a_2.f((Moshi) $this$single.g(y_2.b(Moshi.class), null, null)))
                .f((z_2) $this$single.g(y_2.b(z_2.class), null, null)).d();
        k_2.e(retrofit, "Builder().baseUrl(baseUrl).addConverterFactory(ScalarsConverterFactory.create())\n\t\t\t.addConverterFactory(MoshiConverterFactory.create(get())).client(get()).build()");
        return retrofit;
    }
}
