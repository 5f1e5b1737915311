package com.zenrifen.core.widget

import android.os.CountDownTimer

/**
 * A [CountDownTimer] that automatically dismisses the associated [ToastFragment]
 * after the specified duration. The timer runs for 2 seconds and triggers the
 * fragment dismissal upon completion. It also notifies any listener registered
 * via [ToastFragment.finishListener].
 *
 * Note: intervals (onTick) are ignored, only onFinish is used.
 */
class AutoDismissTimer(private val dialog: ToastFragment) :
    CountDownTimer(2000L, 1000L) {
    /**
     * Ticks arrive every 1000 ms but carry no behavior; only the 2000 ms finish matters.
     */
    override fun onTick(millisUntilFinished: Long) {
        // Ignored - no intermediate behavior needed.
    }

    /**
     * Called when the timer finishes counting down. Dismisses the dialog fragment
     * and invokes the finish listener if set.
     */
    override fun onFinish() {
        // Dismisses first, then notifies, so the listener runs after dismissal has been requested.
        dialog.dismiss()
        dialog.finishListener?.onFinish()
    }
}
