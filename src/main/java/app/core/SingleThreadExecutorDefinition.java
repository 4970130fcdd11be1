/*
 * Koin single definition that supplies the app's Executor: one single-threaded executor service,
 * created on first lookup and shared afterwards.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SingleThreadExecutorDefinition extends Lambda<Executor> implements Function2<Scope, DefinitionParameters, Executor> {
    public static final SingleThreadExecutorDefinition INSTANCE;

    static {
        SingleThreadExecutorDefinition instance = new SingleThreadExecutorDefinition();
        INSTANCE = instance;
    }

    SingleThreadExecutorDefinition() {
        super(2);
    }

    @Override
    public final Executor invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Tasks submitted from anywhere run one at a time on one worker thread, in submission
        // order; if a task's failure ends that thread, a new one takes its place.
        ExecutorService service = Executors.newSingleThreadExecutor();
        // Throws with this message if the factory returned null.
        Intrinsics.checkNotNullExpressionValue(service, "newSingleThreadExecutor()");
        return service;
    }
}
