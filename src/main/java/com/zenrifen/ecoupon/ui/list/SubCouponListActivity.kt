/*
 * Shows a read-only list of coupon detail items passed in the EXTRA_COUPONS intent extra.
 * setUpViews attaches the adapter and hides the history, redeem button and empty state so that
 * only the list shows. onStart then fills the total and the list from the extra, and tapping an
 * item opens its detail.
 */
package com.zenrifen.ecoupon.ui.list

import androidx.viewbinding.ViewBinding
import com.zenrifen.apilayer.repository.coupon.ActiveDetailItem
import com.zenrifen.apilayer.repository.coupon.CouponDetailItem
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.ecoupon.adapter.SubCouponListAdapter
import com.zenrifen.ecoupon.base.BaseNewECouponActivity
import com.zenrifen.ecoupon.extensions.openCouponDetail
import databinding.ActivityMyCouponListBinding

class SubCouponListActivity : BaseNewECouponActivity<ViewBinding>() {

    /**
     * Created on first access, so the adapter exists by the time setUpViews attaches it.
     */
    private val subCouponListAdapter by lazy {
        SubCouponListAdapter(this::onSelectedCoupon, false)
    }

    override fun getViewBinding(): ViewBinding = ActivityMyCouponListBinding.inflate(layoutInflater)

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")
        (binding as ActivityMyCouponListBinding).rvCouponList.adapter = subCouponListAdapter
        (binding as ActivityMyCouponListBinding).llHistory.hide()
        (binding as ActivityMyCouponListBinding).btnRedeemCoupon.hide()
        (binding as ActivityMyCouponListBinding).llEmptyCoupon.root.hide()
        (binding as ActivityMyCouponListBinding).rvCouponList.show()
    }

    override fun observeViewModel() {
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the list is rebuilt from the same extra each time; with no extra
        // the list stays empty and the total is left unchanged.
        intent.getParcelableExtra<ActiveDetailItem>(
            "EXTRA_COUPONS"
        )?.run {
            (binding as ActivityMyCouponListBinding).layoutTotal.tvTotal.text = this.total.toString()
            // A null couponDetail becomes an empty list.
            val items: List<CouponDetailItem> = this.couponDetail ?: listOf()
            subCouponListAdapter.items = items
            subCouponListAdapter.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    private fun onSelectedCoupon(coupon: CouponDetailItem) {
        this.openCouponDetail(coupon)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
