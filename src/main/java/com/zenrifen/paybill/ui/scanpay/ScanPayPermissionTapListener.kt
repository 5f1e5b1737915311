/*
 * Saves the receipt when the button is tapped, asking for storage-related permissions first on
 * older Android versions. Tap detection, the obscured-window check and the 800 ms debounce on the
 * view's tag timestamp work as in the other scan-pay listeners. On Android 12 (S) and above,
 * saveReceipt runs directly. Below that, it runs only if every PERMISSIONS_PAY permission is held.
 * Otherwise it either hands off to PermissionRequestTask or asks the system for the permissions.
 */
package com.zenrifen.paybill.ui.scanpay

import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.onboard.ui.opt.verify.PermissionRequestTask
import permission.PERMISSIONS_PAY
import kotlin.jvm.internal.Ref
import permission.PermissionUtils

/**
 * The button's tag holds the last accepted click time, and the activity supplies both the save
 * action and the permission context.
 */
class ScanPayPermissionTapListener(
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val view: AppCompatButton,
    private val activity: ScanAndPayActivity
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.startX.element = event.x
                this.startY.element = event.y
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val isClick = Math.abs(event.x - this.startX.element) <= this.touchSlop && Math.abs(event.y - this.startY.element) <= this.touchSlop
                return isClick
            }

            MotionEvent.ACTION_UP -> {
                // The start point compared here is the one written on the last ACTION_DOWN, so
                // this check is only meaningful after a DOWN.
                val isClick = Math.abs(event.x - this.startX.element) <= this.touchSlop && Math.abs(event.y - this.startY.element) <= this.touchSlop
                if (!isClick) {
                    return true
                }
                // Touches delivered through an obscuring window are rejected
                if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                    val currentClickTime = System.currentTimeMillis()
                    val last = this.view.getViewTagValue()
                    // Repeated clicks within 800 ms are ignored unless the view is checkable
                    if (currentClickTime - last > 800 || this.view is Checkable) {
                        this.view.setViewTagValue(currentClickTime)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            this.activity.saveReceipt()
                        } else {
                            val permissions = PERMISSIONS_PAY
                            // All listed permissions must be granted; one missing permission sends
                            // the flow to the request branches.
                            if (PermissionUtils.hasPermissions(this.activity, *permissions)) {
                                this.activity.saveReceipt()
                            } else if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this.activity, it) }) {
                                PermissionRequestTask(this.activity).requestPermissions()
                            } else {
                                // The system dialog's result comes back to the activity's
                                // onRequestPermissionsResult with request code 1, so the code
                                // there must match.
                                ActivityCompat.requestPermissions(
                                    this.activity,
                                    permissions,
                                    1
                                )
                            }
                        }
                    }
                    return true
                }
                return false
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> {
                return false
            }
        }
    }
}
