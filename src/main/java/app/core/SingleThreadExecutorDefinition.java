package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zc.k_2;
import zc.m_2;

/**
 * Supplies one shared executor backed by a single thread, so tasks submitted through it never run
 * concurrently.
 */
final class SingleThreadExecutorDefinition extends m_2<Executor> implements yc.p_2<rh.a_2, oh.a_2, Executor> {
    public static final SingleThreadExecutorDefinition INSTANCE;

    static {
        SingleThreadExecutorDefinition instance = new SingleThreadExecutorDefinition();
        INSTANCE = instance;
    }

    SingleThreadExecutorDefinition() {
        super(2);
    }

    @Override
    public final Executor invoke(rh.a_2 $this$single, oh.a_2 it) {
        k_2.f($this$single, "$this$single");
        k_2.f(it, "it");
        // The thread is created once, because this definition is registered as a single instance;
        // nothing here ever shuts the service down.
        ExecutorService service = Executors.newSingleThreadExecutor();
        k_2.e(service, "newSingleThreadExecutor()");
        return service;
    }
}
