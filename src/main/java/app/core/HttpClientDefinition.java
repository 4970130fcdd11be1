/*
 * Builds the app's single OkHttpClient: 60-second timeouts, the AuthInterceptor, and a logging
 * interceptor that also clears the stored session when the server answers with status 900.
 * Retrofit uses this client, so every API call passes through these interceptors and through a
 * dispatcher that allows one request at a time.
 */
package app.core;

import android.util.Log;

import com.d2d.driver.swagger.AuthInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class HttpClientDefinition extends Lambda<OkHttpClient> implements Function2<Scope, DefinitionParameters, OkHttpClient> {
    public static final HttpClientDefinition INSTANCE;

    static {
        HttpClientDefinition instance = new HttpClientDefinition();
        INSTANCE = instance;
    }

    HttpClientDefinition() {
        super(2);
    }

    @Override
    public final OkHttpClient invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolved once, when the client is built. The interceptor captures it, so its writes go
        // to the same preferences object the rest of the app reads.
        final AppPreferences prefs = (AppPreferences) $this$single.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null);
        // AuthInterceptor is added first, so it runs first on each outgoing request and sees each
        // response after the logging interceptor has handled it.
        OkHttpClient.Builder builder = (new OkHttpClient.Builder()).readTimeout(60L, TimeUnit.SECONDS).connectTimeout(60L, TimeUnit.SECONDS).addInterceptor((Interceptor) (new AuthInterceptor()))
                .addInterceptor(new Interceptor() {
                    @Override
                    public final Response intercept(Interceptor.Chain chain) throws IOException {
                        Intrinsics.checkNotNullParameter(chain, "chain");
                        Request request = chain.request();
                        Log.d(">>>", Intrinsics.stringPlus(">>> ", request.url()));
                        Response response = chain.proceed(chain.request());
                        // Any status from 400 up is logged with its code and message; the response
                        // is returned unchanged either way.
                        if (response.code() >= 400) {
                            Log.d(">>>", ">>> " + response.code() + " " + response.message() + ": " + request.url());
                        }

                        // the server answers 900 when the session token is no longer valid
                        if (response.code() == 900) {
                            // Both the session token and the driver owner id are set to null. A
                            // 900 reply is also at least 400, so the check above has already
                            // logged it, and the response still goes back to the caller.
                            prefs.setSessionToken(null);
                            prefs.setDriverOwnerId(null);
                            Log.d(">>>", ">>> Invalid session token! Token cleared");
                        }

                        return response;
                    }
                });
        Dispatcher dispatcher = new Dispatcher();
        // Caps the dispatcher at one running request overall, so calls from every API client queue
        // and run one after another.
        dispatcher.setMaxRequests(1);
        Unit unit = Unit.INSTANCE;
        return builder.dispatcher(dispatcher).build();
    }
}
