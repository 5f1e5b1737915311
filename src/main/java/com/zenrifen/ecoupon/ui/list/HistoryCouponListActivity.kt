/*
 * Shows a user's past coupons in two lists, used and expired, which arrive as parcelable array
 * extras. init reads both extras into nullable fields, and setUpViews only sees them if init has
 * run first. setUpViews then gives each RecyclerView its own lazily built adapter and shows or
 * hides each section's title and list by whether that list has entries. As soon as either list has
 * entries, the empty placeholder is swapped for the history description. Tapping a coupon in
 * either list opens its detail.
 */
package com.zenrifen.ecoupon.ui.list

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.zenrifen.apilayer.repository.coupon.CouponDetailItem
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.ecoupon.adapter.SubCouponListAdapter
import com.zenrifen.ecoupon.base.BaseNewECouponActivity
import com.zenrifen.ecoupon.extensions.openCouponDetail
import databinding.ActivityHistoryCouponListBinding
import org.koin.android.ext.android.inject

class HistoryCouponListActivity : BaseNewECouponActivity<ViewBinding>() {
    private val viewModel: EcouponListViewModel by inject()
    private var usedCoupons: ArrayList<CouponDetailItem>? = null
    private var expiredCoupons: ArrayList<CouponDetailItem>? = null
    /**
     * Used coupons get an adapter built with usedMode = true, while the expired adapter keeps
     * the default. Both open the tapped coupon.
     */
    private val usedCouponAdapter by lazy {
        SubCouponListAdapter(
            onSelectedCoupon = {
                openCouponDetail(it)
            }, usedMode = true
        )
    }

    private val expiredCouponAdapter by lazy {
        SubCouponListAdapter(
            onSelectedCoupon = {
                openCouponDetail(it)
            }
        )
    }

    companion object {
        const val defaultCode = 0
    }

    override fun getViewBinding(): ViewBinding =
        ActivityHistoryCouponListBinding.inflate(layoutInflater)

    override fun init() {
        super.init()
        // Either extra may be missing and leave its field null; its block in setUpViews is then
        // skipped, so that section keeps the layout's default visibility.
        usedCoupons = intent.getParcelableArrayListExtra("EXTRA_USED_COUPONS")
        expiredCoupons = intent.getParcelableArrayListExtra("EXTRA_EXPIRED_COUPONS")
    }

    override fun onBackPressed() {
        // Back only finishes this screen and does not call the superclass handler.
        finish()
    }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")
        (binding as ActivityHistoryCouponListBinding).run {
            rvUsedCouponList.adapter = usedCouponAdapter
            rvExpiredCouponList.adapter = expiredCouponAdapter
            llEmptyCoupon.tvEmptyMessage.text = getString(R.string.MCP_ERR_004)
            usedCoupons?.let {
                if (it.isNotEmpty()) {
                    // Runs for each non-empty list, so with both filled it runs twice, which only
                    // repeats the same hide and show.
                    showEmptyState()
                }
                tvTitleUsedCoupons.isVisible = it.isNotEmpty()
                rvUsedCouponList.isVisible = it.isNotEmpty()
                // The whole list is replaced, so a full refresh follows rather than per-item
                // updates.
                usedCouponAdapter.items = it
                usedCouponAdapter.notifyDataSetChanged()
            }

            expiredCoupons?.let {
                if (it.isNotEmpty()) {
                    showEmptyState()
                }
                tvTitleExpiredCoupons.isVisible = it.isNotEmpty()
                rvExpiredCouponList.isVisible = it.isNotEmpty()
                expiredCouponAdapter.items = it
                expiredCouponAdapter.notifyDataSetChanged()
            }
        }

    }

    // Hides the empty placeholder and shows the history description
    private fun showEmptyState() {
        (binding as ActivityHistoryCouponListBinding).run {
            llEmptyCoupon.root.hide()
            tvHistoryDesc.show()
        }
    }

    override fun observeViewModel() {

    }
}
