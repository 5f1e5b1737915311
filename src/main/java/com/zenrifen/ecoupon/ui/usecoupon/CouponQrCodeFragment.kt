/*
 * Shows a coupon reference as a QR code: createBinding inflates the layout and wires its image
 * view, and onPrepareViews fills that view from the host activity's reference id.
 */
package com.zenrifen.ecoupon.ui.usecoupon

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.util.createQrBitmap
import com.zenrifen.ecoupon.base.BaseNewECouponFragment
import databinding.FragmentCouponQrcodeBinding

class CouponQrCodeFragment : BaseNewECouponFragment<FragmentCouponQrcodeBinding>() {

    override fun createBinding(): FragmentCouponQrcodeBinding {
        val view: View = layoutInflater.inflate(R.layout.fragment_coupon_qrcode, null, false)
        // Fails with the resource name when the layout lacks this view.
        val ivIconQrCode = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivIconQrCode)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivIconQrCode)
            )
        return FragmentCouponQrcodeBinding(view as ConstraintLayout, ivIconQrCode)
    }

    /**
     * Does nothing unless the host is a NewUsedCouponActivity with a non-null id; the square side
     * is half the screen width, so 1080 px gives 540.
     */
    override fun onPrepareViews() {
        (activity as? NewUsedCouponActivity)?.getRefId()?.let {
            val width = (resources.displayMetrics.widthPixels * 0.5).toInt()

            val qrBitmap = it.createQrBitmap(width, width)

            binding.ivIconQrCode.setImageBitmap(qrBitmap)
        }
    }
}
