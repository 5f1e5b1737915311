/*
 * Renders the host activity's ref id as a barcode image as wide as the screen and a sixth of its
 * height, for example 400 px tall on a 2400 px screen.
 */
package com.zenrifen.ecoupon.ui.usecoupon

import com.zenrifen.core.util.createBarcodeBitmap
import com.zenrifen.ecoupon.base.BaseNewECouponFragment
import databinding.FragmentCouponBarcodeBinding

class BarcodeFragment : BaseNewECouponFragment<FragmentCouponBarcodeBinding>() {
    override fun onPrepareViews() {
        (activity as? NewUsedCouponActivity)?.getRefId()?.let {
            val displayMetrics = resources.displayMetrics
            val height = displayMetrics.heightPixels / 6
            val width = displayMetrics.widthPixels
            with(binding) {
                ivBarcode.setImageBitmap(
                    it.createBarcodeBitmap(width, height)
                )
            }
        }
    }

    override fun createBinding(): FragmentCouponBarcodeBinding =
        FragmentCouponBarcodeBinding.inflate(layoutInflater)
}
