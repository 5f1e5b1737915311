/*
 * Turns raw touch events on the submit button into a guarded click. The press position is stored
 * on down, and any gesture that drifts past the touch slop is swallowed. On release, the email
 * field is validated. The shared Ref.FloatRef holders carry the down position between events, so
 * ACTION_DOWN must come before MOVE and UP for the distance checks to mean anything. A valid
 * address sends a statement registration request through the activity's view model, while an
 * invalid one opens an error dialog.
 */
package com.zenrifen.lorvovo.ui.email

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.apilayer.repository.custops.RegisterStatementRequest
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.isValidEmail
import com.zenrifen.core.widget.CustomDialog
import databinding.ActivityConfirmEmailBinding
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class SubmitButtonTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val touchSlop: Int,
    private val button: View,
    private val activity: ConfirmEmailActivity
    ): View.OnTouchListener
{
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx: Float = event.x - downX.element
                val dy: Float = event.y - downY.element
                // Returns true only while the finger stays within the slop on both axes; for
                // example, with a slop of 8 and dx of 10 it returns false.
                !(abs(dx) > touchSlop || abs(dy) > touchSlop)
            }
            MotionEvent.ACTION_UP -> {
                val dx: Float = event.x - downX.element
                val dy: Float = event.y - downY.element
                // A release more than the slop away from the press is consumed without acting, so
                // a drag never submits.
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) return true
                // Touches delivered while another window covers this one are rejected and left
                // unconsumed.
                if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) return false
                val lastClickTime = System.currentTimeMillis()
                // Ignores repeated clicks within 800 ms, except on checkable views
                if(lastClickTime - button.getViewTagValue() > 800L || button is Checkable){
                    // Stores the accepted click time on the view so that the next release is
                    // measured against it.
                    button.setViewTagValue(lastClickTime)
                    button as Button
                    val binding = activity.binding as ActivityConfirmEmailBinding
                    if(binding.edtEmail.text.toString().isValidEmail()){
                        // The hard-copy value comes from the launching intent and defaults to
                        // false when the extra is absent.
                        activity.viewModel.registerStatement(
                            RegisterStatementRequest(
                                email = binding.edtEmail.text.toString(),
                                hardCopy = activity.intent.getBooleanExtra(
                                    "HARD_COPY_FLAG",
                                    false
                                )
                            )
                        )
                    } else {
                        CustomDialog.newInstance(ErrorEmailInvalidateListener(activity))
                            .show(activity.supportFragmentManager, "")
                    }
                }
                // Every release within the slop is consumed, even when it is debounced or the
                // email is invalid, so the view's own click handling never runs.
                true
            }
            MotionEvent.ACTION_CANCEL -> {
                true
            }
            else -> false
        }
    }
}
