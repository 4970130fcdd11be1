/*
 * Builds the app's single Retrofit from three parts: a base URL from preferences or, failing that,
 * a string resource; plain-text and Moshi JSON converters; and the shared OkHttpClient. Every
 * generated API client is created from this object, so all of them share its base URL and client.
 */
package app.core;

import android.util.Log;

import com.squareup.moshi.Moshi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import okhttp3.OkHttpClient;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

final class RetrofitDefinition extends Lambda<Retrofit> implements Function2<Scope, DefinitionParameters, Retrofit> {
    public static final RetrofitDefinition INSTANCE;

    static {
        RetrofitDefinition instance = new RetrofitDefinition();
        INSTANCE = instance;
    }

    RetrofitDefinition() {
        super(2);
    }

    @Override
    public final Retrofit invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // A null from getServerUrl means no server URL is stored; any non-null stored value is
        // used as it is.
        String baseUrl = ((AppPreferences) $this$single.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null)).getServerUrl();
        if (baseUrl == null) {
            // Fallback: the api_base_url string resource, read through the Android context.
            baseUrl = ModuleExtKt.androidContext($this$single).getResources().getString(com.d2done.driver.R.string.api_base_url);
            // Throws with this message if the resource lookup returned null.
            Intrinsics.checkNotNullExpressionValue(baseUrl, "androidContext().resources.getString(R.string.api_base_url)");
        }

        Log.d(">>>", Intrinsics.stringPlus(">>> baseUrl ", baseUrl));
        // The scalars converter is added first, and Retrofit uses the first factory that accepts a
        // type. A String body is therefore read as plain text, while other types fall through to
        // Moshi. baseUrl throws if the URL cannot be parsed or its path does not end in a slash.
        Retrofit retrofit = (new Retrofit.Builder())
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create((Moshi) $this$single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null)))
                .client((OkHttpClient) $this$single.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null)).build();
        // Throws with this text if build returned null.
        Intrinsics.checkNotNullExpressionValue(retrofit, "Builder().baseUrl(baseUrl).addConverterFactory(ScalarsConverterFactory.create())\n\t\t\t.addConverterFactory(MoshiConverterFactory.create(get())).client(get()).build()");
        return retrofit;
    }
}
