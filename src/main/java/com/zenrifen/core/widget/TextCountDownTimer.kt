/*
 * Ticks every 1000 ms, storing the remaining time in owner.milliLeft and showing minutes and
 * seconds, each modulo 60, as two digits, so 125400 ms shows 02:05. When the countdown ends it
 * calls onTimerEndListener.
 */
package com.zenrifen.core.widget

import android.os.CountDownTimer

class TextCountDownTimer(
    private val owner: KTCTextTimerCountDown,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onFinish() {
        owner.onTimerEndListener.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        owner.milliLeft = millisUntilFinished
        val minutes = millisUntilFinished / 60000L
        val minute: Long = if (minutes <= 0L) 0L else minutes % 60
        owner.binding.tvMin.text =
            String.format("%02d", minute)
        val seconds = millisUntilFinished / 1000L
        val second: Long = if (seconds > 0L) seconds % 60 else 0L
        owner.binding.tvSec.text = String.format("%02d", second)
    }
}
