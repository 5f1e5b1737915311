/*
 * Lists coupons that are about to expire, passed in through the launching intent. init copies the
 * coupon list and the overall count from the extras. setUpViews then chooses between the empty
 * layout and the list, writes the used/total counter and hands the list to the adapter. The
 * adapter reports picks back through onSelectedCoupon, which opens the matching detail screen.
 */
package com.zenrifen.ecoupon.ui.list

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.viewbinding.ViewBinding
import com.zenrifen.apilayer.repository.coupon.ActiveDetailItem
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.ecoupon.adapter.CouponListAdapter
import com.zenrifen.ecoupon.base.BaseNewECouponActivity
import com.zenrifen.ecoupon.ui.details.CouponInfoActivity
import databinding.ActivityMyCouponListBinding

class AboutToExpireCouponListActivity : BaseNewECouponActivity<ViewBinding>() {
    companion object {
        /**
         * Count shown after the slash in the counter while no total has been read from the intent.
         */
        const val DEFAULT_TOTAL = 0
    }

    /**
     * Built on first use, which is in setUpViews; selecting a row calls onSelectedCoupon.
     */
    private val couponListAdapter: CouponListAdapter by lazy {
        CouponListAdapter(
            onSelectedCoupon = this::onSelectedCoupon,
            highlighted = true
        )
    }

    private var couponList: ArrayList<ActiveDetailItem> = ArrayList()
    private var totalCoupons: Int = DEFAULT_TOTAL

    override fun getViewBinding(): ViewBinding = ActivityMyCouponListBinding.inflate(layoutInflater)

    override fun observeViewModel() {}

    override fun onBackPressed() {
        finish()
    }

    override fun init() {
        super.init()
        // A missing extra or a null intent leaves an empty list, which setUpViews shows as the
        // empty layout.
        couponList = intent?.getParcelableArrayListExtra<ActiveDetailItem>("EXTRA_ABOUT_TO_EXPIRE_COUPON_LIST")
            ?: arrayListOf()
        totalCoupons = intent?.getIntExtra("EXTRA_TOTAL_COUPON", 0) ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")

        (binding as ActivityMyCouponListBinding).run {
            tvTitle.text = getString(R.string.MCP_005)

            val isEmptyView = couponList.isEmpty()
            llEmptyCoupon.root.visibility = if (isEmptyView) View.VISIBLE else View.GONE
            rvCouponList.visibility = if (!isEmptyView) View.VISIBLE else View.GONE

            // sum of the listed coupon totals against the overall count
            val totalNumberOfCouponUsed = couponList.sumOf { it.total ?: 0 }
            // Null totals count as 0, so items with totals 2, null and 3 and an overall count of
            // 10 give "5/10".
            layoutCouponCount.tvSubtitle.text = "$totalNumberOfCouponUsed/$totalCoupons"

            rvCouponList.adapter = couponListAdapter

            couponListAdapter.run {
                this.items = couponList
                notifyDataSetChanged()
            }

            tvDesc.text = getString(R.string.MCP_011)
            tvDesc.show()

            btnRedeemCoupon.hide()
            llHistory.hide()
        }
    }

    private fun onSelectedCoupon(selectedCoupon: ActiveDetailItem) {
        // An item with a total above 1 opens the sub-list with the whole item, and a total of 1 or
        // less opens the first coupon detail directly. A null total or an empty detail list opens
        // nothing.
        selectedCoupon.total?.let {
            if (it > 1) {
                Intent(this, SubCouponListActivity::class.java).apply {
                    putExtra("EXTRA_COUPONS", selectedCoupon)
                }.run {
                    startActivity(this)
                }
            } else {
                selectedCoupon.couponDetail?.firstOrNull()?.run {
                    Intent(this@AboutToExpireCouponListActivity, CouponInfoActivity::class.java).apply {
                        putExtra("EXTRA_COUPON", this@run)
                    }.run {
                        startActivity(this)
                    }
                }
            }
        }
    }
}
