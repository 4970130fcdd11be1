/*
 * A coroutine context element that wraps continuations, identified by its companion Key. Its get
 * and minusKey overrides handle polymorphic keys as well as the plain key. Implementers supply
 * intercept and release.
 */
package coroutines

import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

interface InterceptingContext : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<InterceptingContext>

    // polymorphic keys decide by sub-key check and cast, the plain key by identity
    @OptIn(ExperimentalStdlibApi::class)
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        /**
         * A polymorphic key can match this element through a base key, and the library helper
         * makes that check.
         */
        if (key is AbstractCoroutineContextKey<*, *>) {
            return getPolymorphicElement(key as CoroutineContext.Key<E>)
        }
        return if (key === Key) {
            @Suppress("UNCHECKED_CAST")
            this as E
        } else {
            null
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is AbstractCoroutineContextKey<*, *>) {
            return minusPolymorphicKey(key)
        }
        // Removing by this element's own key leaves an empty context, and any other key leaves the
        // element in place.
        return if (key === Key) EmptyCoroutineContext else this
    }

    /**
     * Implementers return the continuation that the coroutine resumes through.
     */
    fun <T> intercept(continuation: Continuation<T>): Continuation<T>

    fun release(interceptedContinuation: Continuation<*>)
}
