/*
 * Koin single definition that makes one LoginDestination holding -1 and a new MutableLiveData; it
 * takes nothing from the scope.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;

import com.d2d.driver.model.LoginDestination;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class LoginDestinationDefinition extends Lambda<LoginDestination> implements Function2<Scope, DefinitionParameters, LoginDestination> {
    public static final LoginDestinationDefinition INSTANCE;

    static {
        LoginDestinationDefinition instance = new LoginDestinationDefinition();
        INSTANCE = instance;
    }

    LoginDestinationDefinition() {
        super(2);
    }

    /**
     * Registered as a single, so the LiveData created here is the one object every requester
     * observes and updates while Koin is running.
     */
    @Override
    public final LoginDestination invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both arguments are the constructor's defaults: no login destination and a new target.
        return new LoginDestination(-1, new MutableLiveData<>());
    }
}
