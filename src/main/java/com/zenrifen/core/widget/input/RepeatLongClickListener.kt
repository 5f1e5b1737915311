/*
 * On a long press, marks the owning input view as repeating and posts its decrement runnable when
 * kind is 0, or its increment runnable for any other kind, to the button's handler with no delay.
 */
package com.zenrifen.core.widget.input

import android.view.View
import androidx.appcompat.widget.AppCompatButton

/**
 * Starts the repeating step of [owner] while [button] is held down.
 */
class RepeatLongClickListener(
    val owner: PointsTransferInputView,
    val button: AppCompatButton,
    val kind: Int
) : View.OnLongClickListener {

    /**
     * Both branches return true, which consumes the long click.
     */
    override fun onLongClick(v: View): Boolean {
        return when (kind) {
            0 -> {
                owner.isRepeating = true
                button.handler.postDelayed(owner.decrementRunnable, 0)
                true
            }
            else -> {
                owner.isRepeating = true
                button.handler.postDelayed(owner.incrementRunnable, 0)
                true
            }
        }
    }
}
