/*
 * Acts as a redirect step that always ends by opening MyCouponListActivity and finishing itself.
 * onStart reads a CouponDisplay extra. Without it, the coupon list opens at once. With it, the
 * display is stored and the coupon list is requested. observeViewModel routes couponListResult
 * into observeResponse, which passes the best matching coupon on as EXTRA_COUPON, or opens the
 * list without one. A failed request also opens the plain list.
 */
package com.zenrifen.ecoupon.ui.list

import android.content.Intent
import com.zenrifen.apilayer.repository.coupon.GetCouponListResponse
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.ecoupon.di.EcouponModule
import com.zenrifen.networks.model.Response
import di.DiContainer
import livedata.observe
import app.model.slider.CouponDisplay
import org.koin.android.ext.android.inject

class OnboardMyCouponListActivity : BaseActivity() {
    override val di: DiContainer
        get() = EcouponModule

    private val viewModel: EcouponListViewModel by inject()
    private var couponDisplay: CouponDisplay? = null

    companion object {
        const val defaultCode = 0
    }

    override fun observeViewModel() {
        viewModel.run {
            observe(couponListResult, this@OnboardMyCouponListActivity, ::observeResponse)
        }

    }

    private fun observeResponse(response: Response<GetCouponListResponse>) {
        handleResponse(
            response,
            onError = {
                startActivity(Intent(this, MyCouponListActivity::class.java))
                finish()
                false
            },
            onSuccess = {
                val couponPayMent = it?.actives?.detailActives?.find {
                    it?.code == couponDisplay?.code
                }
                val couponDetail = couponPayMent?.couponDetail?.find {
                    // An exact match needs card number, expiry date and merchant id all equal to
                    // the display's values.
                    it.cardNo == couponDisplay?.cardNo && it.expiryDate == couponDisplay?.expiryDate
                            && it.merchantId == couponDisplay?.merchantId
                }
                if (couponDetail != null) {
                    //to coupon detail with data
                    startActivity(Intent(this, MyCouponListActivity::class.java).apply {
                        putExtra("EXTRA_COUPON", couponDetail)
                    })
                } else {
                    // With no exact match, the group's first coupon is sent instead; a missing or
                    // empty group leads to the list with no coupon.
                    val firstComponent = couponPayMent?.couponDetail?.firstOrNull()
                    if (firstComponent != null) {
                        //to coupon detail with data
                        startActivity(Intent(this, MyCouponListActivity::class.java).apply {
                            putExtra("EXTRA_COUPON", firstComponent)
                        })
                    } else {
                        // to coupon detail without data
                        startActivity(Intent(this, MyCouponListActivity::class.java))
                    }
                }
                intent.removeExtra("EXTRA_COUPON_DISPLAY")
                finish()
            })
    }

    /**
     * Runs on every start, so the list is fetched again each time while the extra is still
     * present.
     */
    override fun onStart() {
        super.onStart()
        intent.getParcelableExtra<CouponDisplay>("EXTRA_COUPON_DISPLAY")?.let {
            couponDisplay = it
            // The result comes back through the couponListResult observer set in observeViewModel.
            viewModel.getEcouponList()
        } ?: run {
            // nothing to display: open the coupon list instead
            startActivity(Intent(this, MyCouponListActivity::class.java))
            finish()
        }

    }


}
