/*
 * Turns raw touches on the call button into one debounced tap that starts the dialog's call flow.
 * ACTION_DOWN stores the press point in the shared FloatRef pair. ACTION_MOVE keeps the gesture
 * only while it stays within touchSlop. ACTION_UP acts only when the release is still within
 * touchSlop, the window is not obscured and the 800 ms gap has passed. An accepted tap either
 * dials or starts a permission request, and ContactEntryDialog handles that request's result under
 * code 1.
 */
package contact

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.toTelUri
import com.zenrifen.dashboard.ui.atmpin.PermissionRequester
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs
import permissions.dispatcher.PermissionUtils

class CallPhoneTouchListener(
    private val downX: FloatRef,
    private val downY: FloatRef,
    private val touchSlop: Int,
    private val view: Button,
    private val dialog: ContactEntryDialog,
) : View.OnTouchListener {

    /**
     * Returning true on ACTION_DOWN is what lets the later MOVE and UP events of this gesture
     * reach the listener; any action not listed falls through to false.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = motionEvent.x
                downY.element = motionEvent.y

                return true
            }

            MotionEvent.ACTION_UP -> {
                val diffX = abs(motionEvent.x - downX.element)
                val diffY = abs(motionEvent.y - downY.element)

                // Example with touchSlop 24: down at (100, 100) and up at (110, 130) gives diffY
                // 30, so the release counts as a drag and is consumed without a call.
                return if (diffX <= touchSlop && diffY <= touchSlop) {
                    if ((motionEvent.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {

                        // Ignore repeated taps within 800 ms, except on checkable views.
                        val downTime = this.view.getViewTagValue()
                        val currentTime = System.currentTimeMillis()
                        // Example: if the last accepted tap was at 1000 ms, a tap at 1500 gives
                        // 500 and is ignored, while one at 1900 gives 900 and is accepted and
                        // stored.
                        if (currentTime - downTime > 800L || this.view is Checkable) {
                            this.view.setViewTagValue(currentTime)
                            dialog.run {
                                context?.let {
                                    ScreenViewTracker.logScreenView(it, R.string.contact_ktc, R.string.contact_ktc)
                                }
                                // Exactly one branch runs: dial and dismiss, hand off to
                                // PermissionRequester, or request the phone permission directly.
                                if (PermissionUtils.hasSelfPermissions(requireContext(), *ContactEntryDialog.CALL_PHONE_PERMISSIONS)) {
                                    startActivity(Intent(Intent.ACTION_DIAL, phoneNumber.toTelUri()))
                                    dismiss()
                                } else if (PermissionUtils.shouldShowRequestPermissionRationale(this@CallPhoneTouchListener.dialog, *ContactEntryDialog.CALL_PHONE_PERMISSIONS)) {
                                    PermissionRequester(this@CallPhoneTouchListener.dialog).requestPermissions()
                                } else {
                                    // Request code 1 is the code that
                                    // ContactEntryDialog.onRequestPermissionsResult checks before
                                    // it dials.
                                    requestPermissions(ContactEntryDialog.CALL_PHONE_PERMISSIONS, 1)
                                }
                                // The listener is told after whichever branch ran, even when only
                                // a permission request was started.
                                listener?.onCallPhoneClicked()
                            }
                        }
                        true
                    } else {
                        false
                    }
                } else {
                    true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val diffX = motionEvent.x - downX.element
                val diffY = motionEvent.y - downY.element
                return !(abs(diffX) > touchSlop || abs(diffY) > touchSlop)
            }

            MotionEvent.ACTION_CANCEL -> return true
        }
        return false
    }
}
