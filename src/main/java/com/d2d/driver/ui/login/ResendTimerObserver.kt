package com.d2d.driver.ui.login

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Counts down once per second from [COUNTDOWN_SECONDS], passing the remaining seconds to the
 * tick callback. Pending ticks are removed on [Lifecycle.Event.ON_DESTROY].
 */
class ResendTimerObserver : LifecycleObserver {

    private val handler = Handler()
    private var pendingTick: Runnable? = null
    private var secondsLeft: Int = COUNTDOWN_SECONDS

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancel() {
        // Only the most recently scheduled tick is removed, so a countdown never fires after
        // destroy.
        pendingTick?.let { handler.removeCallbacks(it) }
    }

    fun startCountdown(onTick: (Int) -> Unit) {
        // Each start resets the count to 120 and replaces the pending tick; an earlier tick
        // already posted is removed.
        pendingTick?.let { handler.removeCallbacks(it) }
        secondsLeft = COUNTDOWN_SECONDS
        lateinit var tick: Runnable
        tick = Runnable {
            // The first call to onTick comes one second after start with 119; the last call passes
            // 0.
            secondsLeft -= 1
            onTick(secondsLeft)
            if (secondsLeft > 0) {
                // Reposts the current pendingTick, which is this runnable unless the countdown was
                // started again.
                pendingTick?.let { handler.postDelayed(it, 1_000L) }
            }
        }
        pendingTick = tick
        handler.postDelayed(tick, 1_000L)
    }

    companion object {
        private const val COUNTDOWN_SECONDS = 120
    }
}
