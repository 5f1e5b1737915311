/*
 * Turns raw touches on the submit button into a single debounced click. On ACTION_DOWN the down
 * position goes into the shared FloatRef holders, and ACTION_MOVE and ACTION_UP compare against it
 * using touchSlop. A release counts as a click only when it is within slop, does not come from an
 * obscured window, and comes more than 800 ms after the last accepted click kept in the view's
 * tag. An accepted click submits the spending settings through the activity when the
 * card-not-present toggle is on. Otherwise it shows a bottom sheet whose listeners act on the
 * activity.
 */
package com.zenrifen.activatecard.ui.spending

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DebounceTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    button: AppCompatButton,
    private val activity: ActivateCardSpendingActivity
) : View.OnTouchListener {

    /**
     * Held as a View because only its tag time and the Checkable check are used.
     */
    private val button: View = button

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                // Consuming DOWN is what lets this listener receive the later MOVE and UP events.
                return true
            }
            MotionEvent.ACTION_CANCEL ->
                return true
            MotionEvent.ACTION_UP -> {
                val upX = event.x
                val upY = event.y
                val deltaX: Float = abs(upX - downX.element)
                val deltaY: Float = abs(upY - downY.element)
                if (deltaX <= touchSlop && deltaY <= touchSlop) {
                    // A touch that passed through another window covering this one is not consumed
                    // and triggers nothing.
                    if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                        return false
                    }

                    // DEBOUNCING check
                    val currentClickTime = System.currentTimeMillis()
                    val lastClickTime = getViewTagValue(button)
                    // For example, with the last click at 1000 ms and this one at 1500, the gap of
                    // 500 is not above 800. The click is then dropped unless the button is
                    // Checkable.
                    val isAcceptable = currentClickTime - lastClickTime > 800
                    if (isAcceptable or (button is Checkable)) {
                        /**
                         * Checkable views are handled on every click.
                         */

                        // Store the click time on the view
                        setViewTagValue(button, currentClickTime)

                        // Online transactions must be enabled before submitting
                        if (activity.binding.toggleCardNotPresent.isChecked) {
                            ActivateCardSpendingActivity.submitSpendingSettings(
                                activity
                            )
                        } else {
                            ErrorBottomSheetFragment(
                                /* isWarning = */ false,
                                /* iconResId = */ R.drawable.ic_error_online_transaction,
                                title = activity.getString(R.string.ACD_046),
                                subTitle = activity.getString(R.string.ACD_047),
                                positiveText = activity.getString(R.string.ACD_048),
                                negativeText = activity.getString(R.string.ACD_049),
                                positiveListener = ShowErrorNoOnlineTransactionPositiveListener(
                                    activity
                                ),
                                negativeListener = ShowErrorNoOnlineTransactionNegativeListener(
                                    activity
                                )
                            ).show(activity.supportFragmentManager, "ErrorBottomSheetFragment.kt")
                        }
                        return true
                    }
                }
                // Releases outside slop or inside the debounce window are still consumed, so the
                // view's own click handling never fires for them.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                run {
                    val deltaX: Float = abs(event.x - downX.element)
                    val deltaY: Float = abs(event.y - downY.element)
                    // While the finger stays within slop of the down point the move is consumed.
                    // Once it leaves, false is returned.
                    return deltaX <= touchSlop && deltaY <= touchSlop
                }
            }
            else -> return false
        }
    }
}
