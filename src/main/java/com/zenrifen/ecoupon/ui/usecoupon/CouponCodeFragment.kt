/*
 * Shows the coupon reference id taken from the hosting NewUsedCouponActivity and copies it to the
 * clipboard, briefly showing the "copied" group as a bubble. onInitialize reads the id, and
 * onPrepareViews puts it in the text view and wires the copy button, whose accepted taps call
 * copyAndShowBubble. copyAndShowBubble and onPause share one main-looper handler. Each copy
 * cancels any pending hide and schedules a new one 3000 ms later, while onPause hides the group at
 * once and drops pending callbacks. onStart also calls copyAndShowBubble, so every start copies
 * the id without a tap.
 */
package com.zenrifen.ecoupon.ui.usecoupon

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.extension.lastClickTime
import com.zenrifen.core.util.copyToClipboard
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.ecoupon.base.BaseNewECouponFragment
import databinding.CouponCodeBinding
import kotlin.math.abs

class CouponCodeFragment : BaseNewECouponFragment<ViewBinding>() {

    /**
     * Empty until onInitialize runs, and stays empty if the host is not NewUsedCouponActivity or
     * returns null; the empty string is then shown and copied.
     */
    private var refId = ""
    /**
     * Created on first use and bound to the main looper, so the delayed hide runs on the UI
     * thread.
     */
    private val bubbleHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Runs 3000 ms after the latest copy and reads binding with !!, so binding must still be set
     * when it fires.
     */
    private val hideBubbleRunnable = {
        (binding!! as CouponCodeBinding).gCopied.hide()
    }

    override fun onInitialize() {
        super.onInitialize()
        refId = (activity as? NewUsedCouponActivity)?.getRefId() ?: ""
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onPrepareViews() {
        (binding!! as CouponCodeBinding).tvRefId.text = refId

        (binding!! as CouponCodeBinding).btnCopy.apply {
            // The largest distance in pixels the finger may move from the down point and still
            // count as a tap.
            val slop = ViewConfiguration.get(context).scaledTouchSlop
            // Captured by the listener and shared across the events of one gesture, reset on each
            // ACTION_DOWN.
            var startX = 0f
            var startY = 0f
            filterTouchesWhenObscured = true
            // Counts a touch as a click only if it stays within the touch slop, is not obscured
            // and does not follow the previous click within 800 ms.
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                        true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.x - startX
                        val dy = event.y - startY
                        // Returns false once the finger is beyond the slop, reporting the move as
                        // unhandled.
                        if (abs(dx) > slop || abs(dy) > slop) false else true
                    }
                    MotionEvent.ACTION_UP -> {
                        val upDx = event.x - startX
                        val upDy = event.y - startY
                        // Distance is measured from the down point, not along the path. With slop
                        // 24 px, a down at (10,10) and an up at (30,12) gives dx 20 and dy 2, so
                        // it counts as a tap.
                        if (abs(upDx) <= slop && abs(upDy) <= slop) {
                            if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                                val mills = System.currentTimeMillis()
                                // Example: a last click at 1000 ms and an up at 1700 ms gives 700,
                                // not above 800, so the tap is consumed but ignored; an up at 1900
                                // ms is accepted. Checkable views skip the time check.
                                if (mills - this.lastClickTime > 800L || this is Checkable) {
                                    this.lastClickTime = mills
                                    copyAndShowBubble()
                                    true
                                } else true
                            } else false
                        } else true
                    }
                    MotionEvent.ACTION_CANCEL -> true
                    else -> false
                }
            }
        }
    }

    /**
     * Looks up each required view in order, with id always holding the last id tried, so the
     * exception names the first missing view. tvCopied and vDrop must exist but are not passed
     * into the binding.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_coupon_code, null, false)
        var id = R.id.btnCopy
        val btnCopy = ViewBindings.findChildViewById<AppCompatButton>(view, id)
        if (btnCopy != null) {
            id = R.id.gCopied
            val gCopied = ViewBindings.findChildViewById<Group>(view, id)
            if (gCopied != null) {
                id = R.id.tvCopied
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                    id = R.id.tvRefId
                    val tvRefId = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvRefId != null) {
                        id = R.id.vDrop
                        if (ViewBindings.findChildViewById<View>(view, id) != null) {
                            return CouponCodeBinding(view as ConstraintLayout, btnCopy, gCopied, tvRefId)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Example: a copy at t=0 and another at t=2000 leave a single hide, at t=5000.
     */
    fun copyAndShowBubble() {
        requireContext().copyToClipboard(refId)
        (binding!! as CouponCodeBinding).gCopied.show()
        // Clearing first stops an earlier scheduled hide from cutting the new bubble short.
        bubbleHandler.removeCallbacksAndMessages(null)
        bubbleHandler.postDelayed(hideBubbleRunnable, 3000)
    }

    /**
     * Hides at once and removes the pending hide, so no runnable fires while the fragment is
     * paused.
     */
    override fun onPause() {
        (binding!! as CouponCodeBinding).gCopied.hide()
        bubbleHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onStart() {
        copyAndShowBubble()
        super.onStart()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
