/*
 * Shows a reference id as a large barcode on its own screen and closes on the close button or back
 * press. init reads the id from the "EXTRA_REF_ID" extra, sets FLAG_SECURE on the window and calls
 * setMaxBrightness. setUpViews wires the close button with a slop-, obscured- and time-filtered
 * touch listener. It then draws the barcode only if refId holds a value when it runs.
 */
package com.zenrifen.ecoupon.ui.usecoupon

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.extension.lastClickTime
import com.zenrifen.core.util.createBarcodeBitmap
import com.zenrifen.core.util.setMaxBrightness
import com.zenrifen.ecoupon.base.BaseNewECouponActivity
import databinding.ExpandBarcodeBinding
import kotlin.math.abs

class ExpandBarcodeActivity : BaseNewECouponActivity<ViewBinding>() {

    /**
     * Null until init reads the extra, and stays null if the extra is absent, in which case no
     * barcode is drawn.
     */
    private var refId: String? = null

    /**
     * Checks each required view in order, with id holding the last one tried for the error
     * message. cvBarcode and ivKTCLogo must exist but only btnClose and ivBarcode go into the
     * binding.
     */
    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_expand_barcode, null, false)
        var id = R.id.btnClose
        val btnClose = ViewBindings.findChildViewById<AppCompatButton>(view, id)
        if (btnClose != null) {
            id = R.id.cvBarcode
            if (ViewBindings.findChildViewById<CardView>(view, id) != null) {
                id = R.id.ivBarcode
                val ivBarcode = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (ivBarcode != null) {
                    id = R.id.ivKTCLogo
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                        return ExpandBarcodeBinding(view as ConstraintLayout, btnClose, ivBarcode)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setUpViews() {
        (binding as ExpandBarcodeBinding).btnClose.apply {
            // The largest distance in pixels a touch may move from its down point and still count
            // as a tap.
            val slop = ViewConfiguration.get(context).scaledTouchSlop
            var startX = 0f
            var startY = 0f
            // Touches delivered while another window covers the button are dropped.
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
                        if (abs(dx) > slop || abs(dy) > slop) false else true
                    }
                    MotionEvent.ACTION_UP -> {
                        // Absolute distances from the down point; a release beyond the slop is
                        // consumed without closing.
                        val upDx = abs(event.x - startX)
                        val upDy = abs(event.y - startY)
                        if (upDx <= slop && upDy <= slop) {
                            if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                                val mills = System.currentTimeMillis()
                                // Example: a last click at 1000 ms and an up at 1500 ms gives 500,
                                // not above 800, so the tap is swallowed; Checkable views skip
                                // this check.
                                if (mills - this.lastClickTime > 800L || this is Checkable) {
                                    this.lastClickTime = mills
                                    finish()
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

        (refId ?: return).let { refId ->
            resources.displayMetrics.let { displayMetrics ->
                val height = displayMetrics.heightPixels
                // A null refId returns from setUpViews before this point. The bitmap spans the
                // full screen width and one sixth of its height, so a 1080×2400 screen gives a
                // 1080×400 bitmap.
                val width = displayMetrics.widthPixels
                (binding as ExpandBarcodeBinding).ivBarcode.setImageBitmap(
                    refId.createBarcodeBitmap(width, height / 6)
                )
            }
        }
    }

    /**
     * Empty: this screen observes no view model.
     */
    override fun observeViewModel() {
    }

    override fun init() {
        super.init()
        refId = intent.getStringExtra("EXTRA_REF_ID")
        // FLAG_SECURE keeps the barcode out of screenshots and non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setMaxBrightness()
    }

    /**
     * Closes through finish without calling the superclass handler.
     */
    override fun onBackPressed() {
        finish()
    }
}
