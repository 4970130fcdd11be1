package app.core;

import android.util.Log;

import com.d2d.driver.swagger.AuthInterceptor;

import fg.b0_2;
import fg.d0_2;
import fg.w_2;
import fg.z_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import nc.a0_2;

import zc.k_2;
import zc.m_2;
import zc.y_2;

/**
 * Builds the one shared HTTP client, so every API created through Retrofit goes through the
 * interceptors set up here.
 */
final class HttpClientDefinition extends m_2<z_2> implements yc.p_2<rh.a_2, oh.a_2, z_2> {
    public static final HttpClientDefinition INSTANCE;

    static {
        HttpClientDefinition instance = new HttpClientDefinition();
        INSTANCE = instance;
    }

    HttpClientDefinition() {
        super(2);
    }

    @Override
    public final z_2 invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // The interceptor below captures this shared preferences object, so clearing the session
        // here affects every other reader of the preferences.
        final AppPreferences prefs = (AppPreferences) $this$single.g(y_2.b(AppPreferences.class), null, null);
        // Sets two 60-second timeouts and adds AuthInterceptor before the logging interceptor, so
        // the interceptors run in the order they are added.
        z_2.a_2 builder = (new z_2.a_2()).I(60L, TimeUnit.SECONDS).c(60L, TimeUnit.SECONDS).a((w_2) (new AuthInterceptor()))
                .a(new w_2() {
                    @Override
                    public final d0_2 intercept(w_2.a_2 chain) throws IOException {
                        k_2.f(chain, "chain");
                        // Captured before the call so that the error log can show the URL of the
                        // request that was sent.
                        b0_2 request = chain.e();
                        Log.d(">>>", k_2.l(">>> ", request));
                        // Fetches the request again from the chain rather than reusing the local
                        // variable; the request is passed on unchanged.
                        d0_2 response = chain.a(chain.e());
                        // Any status of 400 or above is logged with its code, its message and the
                        // request URL.
                        if (response.e() >= 400) {
                            Log.d(">>>", ">>> " + response.e() + " " + response.w() + ": " + request.j());
                        }

                        // the server answers 900 when the session token is no longer valid
                        if (response.e() == 900) {
                            // Both the session token and the driver owner id are cleared, so the
                            // next request is sent without the old session. The response is still
                            // returned to the caller unchanged.
                            prefs.setSessionToken(null);
                            prefs.setDriverOwnerId(null);
                            Log.d(">>>", ">>> Invalid session token! Token cleared");
                        }

                        return response;
                    }
                });
        fg.p_2 dispatcher = new fg.p_2();
        dispatcher.h(1);
        a0_2 unit = a0_2.a;
        // The client uses this dispatcher; the builder only creates the client here, when the
        // shared instance is first looked up.
        return builder.d(dispatcher).b();
    }
}
