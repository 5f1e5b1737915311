/*
 * Shows the user's active coupon groups with a total count, an about-to-expire entry, a
 * used-coupons entry and an empty state that can lead to card selection. onStart requests the
 * list. observeViewModel turns each result into couponCount, aboutToExpireCoupons and usedCoupons
 * and then draws the screen through renderActives. setUpViews attaches the touch listeners that
 * read those fields when a view is tapped. Because the listeners read the fields at click time,
 * they see what the last response stored, or the initial zero count and empty lists before any
 * response.
 */
package com.zenrifen.ecoupon.ui.list

import analytics.AnalyticsTracker
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewConfiguration
import androidx.viewbinding.ViewBinding
import com.zenrifen.apilayer.repository.coupon.ActiveDetailItem
import com.zenrifen.apilayer.repository.coupon.ActivesDetail
import com.zenrifen.apilayer.repository.coupon.CouponDetailItem
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.orDefaultLoadingText
import com.zenrifen.core.extension.setLoadingState
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.flattenAllItems
import com.zenrifen.ecoupon.adapter.CouponListAdapter
import com.zenrifen.ecoupon.base.BaseNewECouponActivity
import com.zenrifen.ecoupon.extensions.openCouponDetail
import com.zenrifen.networks.model.Failure
import databinding.ActivityMyCouponListBinding
import kotlin.jvm.internal.Ref
import lifecycle.observeResult
import app.navigation2.ListIntentFactory
import org.koin.android.ext.android.inject
import app.store.CardTypeStore

class MyCouponListActivity : BaseNewECouponActivity<ViewBinding>() {
    companion object {
        /**
         * Serves both as the starting count and as the totalActivesNm value that means there are
         * no coupons.
         */
        private const val DEFAULT_TOTAL = 0

        /**
         * Navigates only if at least one card is visible, enabled and not expired; a null flag
         * counts as not matching because of the == true and == false checks. The intent itself
         * receives the full flattened card list, not the filtered one, and falls back to an empty
         * list if the second lookup returns null.
         */
        fun openCardSelection(activity: MyCouponListActivity) {
            val cardList = activity.cardListRepository.getAllCardTypeList()
                ?.flattenAllItems()
                ?.filter {
                    it.isVisible == true &&
                    it.isEnabled == true &&
                    it.isExpired == false
                }

            if (!cardList.isNullOrEmpty()) {
                activity.startActivity(
                    activity.cardSelectFactory.buildListIntent(
                        activity,
                        null,
                        activity.cardListRepository.getAllCardTypeList()?.flattenAllItems() ?: arrayListOf()
                    )
                )
            }
        }

        /**
         * Toggles the empty state, the redeem button and the list from totalActivesNm, then
         * refills the adapter. Example: a totalActivesNm of 3 hides the empty view and the button
         * and shows the list. A value of 0 shows the empty view, hides the list and shows the
         * button only when a selectable card exists.
         */
        private fun renderActives(activity: MyCouponListActivity, actives: ActivesDetail) {
            val totalNm = actives.totalActivesNm
            val hasCoupons = totalNm != DEFAULT_TOTAL
            (activity.binding as ActivityMyCouponListBinding).apply {
                llEmptyCoupon.root.visibility = if (hasCoupons) View.GONE else View.VISIBLE

                // Applies the same visible, enabled, not-expired filter as openCardSelection, so
                // the button is offered only when tapping it can navigate.
                btnRedeemCoupon.visibility = if (!hasCoupons) {
                    val cardList = activity.cardListRepository.getAllCardTypeList()
                        ?.flattenAllItems()
                        ?.filter {
                            it.isVisible == true &&
                                    it.isEnabled == true &&
                                    it.isExpired == false
                        }

                    if (!cardList.isNullOrEmpty()) View.VISIBLE else View.GONE
                } else View.GONE

                rvCouponList.visibility = if (hasCoupons) View.VISIBLE else View.GONE

                // couponCount is assigned before this call on success. On the error-as-empty path
                // it is reset to zero first.
                llCouponTotal.tvCouponCount.text = activity.couponCount.toString()

                with(activity.couponAdapter) {
                    // Replaces the items wholesale; notifyDataSetChanged redraws every row because
                    // no diff is computed.
                    items = actives.detailActives.orEmpty()
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Sum of the group totals from the last successful response; AboutToExpireTouchListener passes
     * it on as EXTRA_TOTAL_COUPON.
     */
    var couponCount = DEFAULT_TOTAL

    private val viewModel: EcouponListViewModel by inject()
    private val cardSelectFactory: ListIntentFactory by inject()
    private val cardListRepository: CardTypeStore by inject()

    /**
     * Created on first use in setUpViews; a tapped row calls back into onSelectedCoupon.
     */
    private val couponAdapter by lazy {
        CouponListAdapter(
            onSelectedCoupon = ::onSelectedCoupon
        )
    }
    /**
     * Read by UsedCouponTouchListener when the used-coupons row is tapped.
     */
    var usedCoupons = arrayListOf<CouponDetailItem>()
    /**
     * Groups that hold at least one alerting coupon, rebuilt on each response and read by
     * AboutToExpireTouchListener; a null value makes that listener skip navigation.
     */
    var aboutToExpireCoupons: ArrayList<ActiveDetailItem>? = arrayListOf()

    override fun getViewBinding(): ViewBinding {
        return ActivityMyCouponListBinding.inflate(layoutInflater)
    }

    override fun observeViewModel() {
        // handleResponse receives three callbacks: the loading state, the failure handler, and the
        // success block in the trailing lambda.
        viewModel.couponListResult.observeResult(this) {
            handleResponse(
                it,
                { isLoading ->
                    setLoadingState(isLoading)
                },
                {
                    dismissLoadingView()

                    // This error code is shown as an empty coupon list
                    if ((it.failure as? Failure.ServerError)?.formData?.retMsgCode == "DA00000002") {
                        // Reset before renderActives so the count label it writes reads 0 and no
                        // stale about-to-expire groups remain.
                        couponCount = DEFAULT_TOTAL
                        aboutToExpireCoupons = arrayListOf()
                        (binding as ActivityMyCouponListBinding).llCouponTotal.llAboutToExpire.visibility = View.GONE
                        renderActives(this@MyCouponListActivity, ActivesDetail(0, emptyList()))
                    } else {
                        // Any other failure leaves the previous list and fields untouched and only
                        // shows an error sheet built from the failure message.
                        ErrorBottomSheet(
                            subTitle = orDefaultLoadingText(this@MyCouponListActivity, it.failure.message),
                            positiveText = getString(R.string.btn_close)
                        ).show(this.supportFragmentManager, "ErrorBottomSheetFragment.kt")
                    }
                    true
                }
            ) {
                dismissLoadingView()

                // If the response or its actives is null the whole block is skipped, so the count,
                // the about-to-expire groups and the list keep their previous values.
                it?.actives?.apply {
                    // Null totals count as 0; for example, totals of 2, null and 3 give 5.
                    couponCount = detailActives.orEmpty().sumOf { item -> item.total ?: 0 }

                    // For each group, keeps only coupons with isAlert == true and drops groups
                    // left empty. The copy's total is the number of alert coupons, so a group of 4
                    // with 1 alert becomes a group with total 1.
                    aboutToExpireCoupons = detailActives.orEmpty().mapNotNull { active ->
                        val expiringCoupons = active.couponDetail.orEmpty().filter { coupon ->
                            coupon.isAlert == true
                        }
                        if (expiringCoupons.isNotEmpty()) {
                            ActiveDetailItem(
                                expireDay = active.expireDay,
                                total = expiringCoupons.size,
                                code = active.code,
                                couponDetail = expiringCoupons
                            )
                        } else null
                    }.toCollection(ArrayList())

                    (binding as ActivityMyCouponListBinding).llCouponTotal.llAboutToExpire.visibility =
                        if (!aboutToExpireCoupons.isNullOrEmpty()) View.VISIBLE else View.GONE

                    // Called after couponCount is set because renderActives writes it into the
                    // count label.
                    renderActives(this@MyCouponListActivity, this)
                }
                // A null used list becomes an empty list, so UsedCouponTouchListener never
                // receives null.
                usedCoupons = (it?.used as ArrayList<CouponDetailItem>?) ?: arrayListOf()
                (it?.expired as ArrayList<*>?) ?: arrayListOf<Any>()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Finishes directly without calling super.
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is not passed to setIntent, so onStart keeps reading the original intent.
        val flagFinish = intent?.getBooleanExtra("FLAG_FINISH", false) ?: false

        if (flagFinish) {
            // Only a new intent carrying FLAG_FINISH = true reloads the list; any other new intent
            // is ignored.
            viewModel.getEcouponList()
        }
    }

    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(this, R.string.coupon, R.string.coupon_info)

        // onStart runs on every return to this screen, so the list is reloaded each time unless a
        // coupon was passed in.
        val coupon = intent.getParcelableExtra<CouponDetailItem>("EXTRA_COUPON")

        if (coupon != null) {
            openCouponDetail(coupon)
            // Removing the extra makes the detail open only once; the next onStart falls through
            // to loading the list.
            intent.removeExtra("EXTRA_COUPON")
        } else {
            viewModel.getEcouponList()
        }

        AnalyticsTracker.logEvent(
            this,
            "track_event",
            mapOf(
                Pair("event_category", "ecoupon"),
                Pair("event_action", "page_load"),
                Pair("event_label", "ecoupon")
            )
        )
    }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")

        (binding as ActivityMyCouponListBinding).apply {

            llCouponTotal.llAboutToExpire.apply {
                // Each view gets its own start-point holders and listener, so gestures on
                // different views never share coordinates.
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                val startX = Ref.FloatRef()
                val startY = Ref.FloatRef()
                // The framework drops touches while another window covers the view, and the
                // listener also checks FLAG_WINDOW_IS_OBSCURED on UP.
                filterTouchesWhenObscured = true
                setOnTouchListener(
                    AboutToExpireTouchListener(startX, startY, touchSlop, this, this@MyCouponListActivity)
                )
            }

            rvCouponList.adapter = couponAdapter

            llUsedCoupons.apply {
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                val startX = Ref.FloatRef()
                val startY = Ref.FloatRef()
                filterTouchesWhenObscured = true
                setOnTouchListener(
                    UsedCouponTouchListener(startX, startY, touchSlop, this, this@MyCouponListActivity)
                )
            }

            btnRedeemCoupon.apply {
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                val startX = Ref.FloatRef()
                val startY = Ref.FloatRef()
                filterTouchesWhenObscured = true
                setOnTouchListener(
                    RedeemButtonTouchListener(startX, startY, touchSlop, this, this@MyCouponListActivity)
                )
            }

            // Placeholder until the first response sets couponCount.
            llCouponTotal.tvCouponCount.text = "0"
            llEmptyCoupon.tvEmptyMessage.text = getString(R.string.MCP_ERR_001)

            val fullText = getString(R.string.MCP_ERR_002)
            val spannableString = SpannableString(fullText)
            // The quoted part of the message becomes the clickable link
            val clickablePart = """"([^"]*)"""".toRegex().find(fullText)?.value ?: ""
            // With no quoted part, clickablePart is empty and indexOf returns 0, which the start >
            // 0 check below rejects, so no span is set.
            val start = fullText.indexOf(clickablePart)
            val end = start + (clickablePart.length)

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openCardSelection(this@MyCouponListActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = getColor(R.color.appGrayTextDisable)
                    ds.isUnderlineText = true
                }
            }

            // The span runs from start + 1 to end - 1 so the quotes stay unstyled. In Tap "here"
            // now the match starts at 4 with length 6, so the span covers 5 to 9, which is the
            // word here. A quote at index 0 gets no span.
            if (start > 0 && end > 0) {
                spannableString.setSpan(
                    clickableSpan,
                    start + 1,
                    end - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // The touch listener opens card selection for an accepted tap anywhere on this view,
            // not only on the linked words.
            llEmptyCoupon.tvRedeemLink.apply {
                text = spannableString
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                val startX = Ref.FloatRef()
                val startY = Ref.FloatRef()
                filterTouchesWhenObscured = true
                setOnTouchListener(
                    RedeemTextTouchListener(startX, startY, touchSlop, this, this@MyCouponListActivity)
                )
            }
        }
    }

    /**
     * A group with a total above 1 opens SubCouponListActivity with the whole group. A total of 1
     * or less opens the first coupon's detail if there is one. A null total skips both navigation
     * and the analytics event.
     */
    private fun onSelectedCoupon(item: ActiveDetailItem) {
        item.total?.let {
            if (it > 1) {
                Intent(this@MyCouponListActivity, SubCouponListActivity::class.java).apply {
                    putExtra("EXTRA_COUPONS", item)
                }.also { intent ->
                    startActivity(intent)
                }
            } else {
                item.couponDetail?.firstOrNull()?.let {
                    openCouponDetail(it)
                }
            }

            // The event label uses the first coupon's name, or just ecoupon| when there is none.
            val couponName = item.couponDetail?.firstOrNull()?.name

            AnalyticsTracker.logEvent(
                this@MyCouponListActivity,
                "track_event",
                mapOf(
                    Pair("event_category", "ecoupon"),
                    Pair("event_action", "push_button"),
                    Pair("event_label", "ecoupon|${couponName.orEmpty()}")
                )
            )
        }
    }
}
