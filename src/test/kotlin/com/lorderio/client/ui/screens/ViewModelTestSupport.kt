/*
 * Helpers for view-model tests under Robolectric: they pump the paused main looper and poll, so
 * coroutines on viewModelScope advance while background replies arrive.
 */
package com.lorderio.client.ui.screens

import android.os.Looper
import kotlinx.coroutines.flow.StateFlow
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (viewModelScope's dispatcher) until the state meets [done], at most 5 s. */
fun <T> StateFlow<T>.await(done: (T) -> Boolean): T {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        // Runs every task queued on the main looper, including coroutine resumptions posted by
        // viewModelScope.
        shadowOf(Looper.getMainLooper()).idle()
        val state = value
        if (done(state)) return state
        // When 5 s pass, this throws IllegalStateException showing the last state seen.
        check(System.currentTimeMillis() < end) { "timed out at $state" }
        // The short sleep lets background threads deliver replies before the next idle.
        Thread.sleep(10)
    }
}

/** Waits out the answers that a `late` repository holds back, then runs what they queued on the main looper. */
fun settleLateAnswers() {
    // The fixed 1.5 s wait covers late answers only if they arrive within it.
    Thread.sleep(1500)
    shadowOf(Looper.getMainLooper()).idle()
}
