/*
 * Shows one coupon passed in through the "EXTRA_COUPON" intent extra, loads its server details and
 * lets the user slide to use it. The coupon read in init drives setUpViews. setUpViews sets the
 * title, the expiry text, which buttons are visible and the slide action from the coupon's used
 * and expired flags. Each onStart asks the view model for details. The detail observer fills the
 * image, the description and, for usable coupons, the condition web view, and caches the response
 * in couponDetail. The use observer then opens NewUsedCouponActivity with the coupon, that cached
 * detail and the usage result, so a detail response that has not yet arrived is forwarded as null.
 */
package com.zenrifen.ecoupon.ui.details

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.coupon.CouponDetailItem
import com.zenrifen.apilayer.repository.coupon.CouponDetailResponse
import com.zenrifen.core.extension.getErrorMessage
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.setLoadingState
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.AppWebView
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.ecoupon.base.BaseNewECouponActivity
import com.zenrifen.ecoupon.extensions.fromHtmlText
import com.zenrifen.ecoupon.ui.usecoupon.NewUsedCouponActivity
import databinding.ActivityCouponInfoBinding
import livedata.observe
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

/**
 * Declared with the plain ViewBinding type, so every access to a view casts binding to
 * ActivityCouponInfoBinding; that cast holds because getViewBinding only ever returns that class
 * or throws.
 */
class CouponInfoActivity : BaseNewECouponActivity<ViewBinding>() {

    /**
     * LazyThreadSafetyMode.NONE gives the lazy holder no locking, so the first read must not race
     * with another thread.
     */
    private val viewModel: EcouponDetailViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    /**
     * Null when the launching intent lacks the extra. Then no detail request is sent, no use
     * action is wired, and setUpViews sets only the usage description text.
     */
    private var couponItem: CouponDetailItem? = null
    /**
     * Null until the first successful detail response, and overwritten by each later one,
     * including with null if a success carries no data.
     */
    private var couponDetail: CouponDetailResponse? = null

    /**
     * Inflates the layout with no parent, then looks up each required child in a fixed order.
     * Before each lookup it stores that view's id in missingId, so the first lookup that returns
     * null leaves its own id there and skips all later checks. cvCouponLogo, llCouponInfo and
     * vLine are checked only for presence and are not handed to the binding.
     */
    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_coupon_info, null, false)
        // Id of the view that is checked last, reported when it is missing
        var missingId = R.id.btnConfirm
        val btnConfirm = ViewBindings.findChildViewById<SlideToConfirmButton>(view, R.id.btnConfirm)
        if (btnConfirm != null) {
            missingId = R.id.btnExpiredCoupon
            val btnExpiredCoupon = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnExpiredCoupon)
            if (btnExpiredCoupon != null) {
                missingId = R.id.clCondition
                val clCondition = ViewBindings.findChildViewById<FrameLayout>(view, R.id.clCondition)
                if (clCondition != null) {
                    missingId = R.id.clUsedDes
                    val clUsedDes = ViewBindings.findChildViewById<FrameLayout>(view, R.id.clUsedDes)
                    if (clUsedDes != null) {
                        missingId = R.id.cvCouponLogo
                        // Only its presence is required; the card itself is not kept.
                        if (ViewBindings.findChildViewById<CardView>(view, R.id.cvCouponLogo) != null) {
                            missingId = R.id.ivCoupon
                            val ivCoupon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCoupon)
                            if (ivCoupon != null) {
                                missingId = R.id.llCouponInfo
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.llCouponInfo) != null) {
                                    missingId = R.id.tvCondition
                                    val tvCondition = ViewBindings.findChildViewById<AppWebView>(view, R.id.tvCondition)
                                    if (tvCondition != null) {
                                        missingId = R.id.tvConditionTitle
                                        val tvConditionTitle =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvConditionTitle)
                                        if (tvConditionTitle != null) {
                                            missingId = R.id.tvCouponExpiredDate
                                            val tvCouponExpiredDate =
                                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCouponExpiredDate)
                                            if (tvCouponExpiredDate != null) {
                                                missingId = R.id.tvDesCoupon
                                                val tvDesCoupon =
                                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDesCoupon)
                                                if (tvDesCoupon != null) {
                                                    missingId = R.id.tvTitle
                                                    val tvTitle =
                                                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                                                    if (tvTitle != null) {
                                                        missingId = R.id.tvTitleCoupon
                                                        val tvTitleCoupon =
                                                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitleCoupon)
                                                        if (tvTitleCoupon != null) {
                                                            missingId = R.id.tvUsedDes
                                                            val tvUsedDes =
                                                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvUsedDes)
                                                            if (tvUsedDes != null) {
                                                                missingId = R.id.vLine
                                                                if (ViewBindings.findChildViewById<View>(view, R.id.vLine) != null) {
                                                                    // Every required view was found. The root is cast to
                                                                    // ConstraintLayout, so a layout whose root is
                                                                    // another type throws ClassCastException here rather
                                                                    // than the missing-view error.
                                                                    return ActivityCouponInfoBinding(
                                                                        view as ConstraintLayout,
                                                                        btnConfirm,
                                                                        btnExpiredCoupon,
                                                                        clCondition,
                                                                        clUsedDes,
                                                                        ivCoupon,
                                                                        tvCondition,
                                                                        tvConditionTitle,
                                                                        tvCouponExpiredDate,
                                                                        tvDesCoupon,
                                                                        tvTitle,
                                                                        tvTitleCoupon,
                                                                        tvUsedDes
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. For example, if tvTitle is absent, missingId was set
        // to R.id.tvTitle just before its lookup, and the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The key must match the one openCouponDetail writes with putExtra; any other key, or a
     * missing extra, leaves couponItem null.
     */
    override fun init() {
        super.init()
        couponItem = intent.getParcelableExtra("EXTRA_COUPON")
    }

    /**
     * Finishes directly without calling super, so the default back handling does not run.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Runs on every start, so returning to this screen from another one requests the details
     * again. The request sends the coupon's reference, barcode, card number, format, merchant and
     * expiry.
     */
    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(this, R.string.coupon, R.string.coupon)
        couponItem?.let { item ->
            viewModel.getEcouponDetails(
                reference = item.refId,
                barcodeNo = item.code,
                cardNo = item.cardNo,
                format = item.format,
                merchantNo = item.merchantId,
                expirationDate = item.expiryDate
            )
        }
    }

    /**
     * Registers one observer for the detail request and one for the use request; both dismiss the
     * loading view before handling an error or a success.
     */
    override fun observeViewModel() {
        observe(viewModel.couponDetailResult, this) {
            // No onLoading handler is given here, unlike the use observer, so only the dismiss
            // calls below touch the loading view for this request.
            handleResponse(
                response = it,
                onError = { error ->
                    dismissLoadingView()
                    showErrorScreen(getErrorMessage(error.failure.message))
                    true
                },
                onSuccess = { data ->
                    dismissLoadingView()
                    couponDetail = data
                    data?.let { response ->
                        (binding as ActivityCouponInfoBinding).ivCoupon.loadImage(response.campaignImage)
                        // The description is HTML rendered to a Spanned through fromHtmlText; a
                        // null detailView leaves the existing text unchanged.
                        response.detailView?.let { detailView ->
                            (binding as ActivityCouponInfoBinding).tvDesCoupon.text = detailView.fromHtmlText()
                        }
                        // The condition block is shown only while the coupon is neither used nor
                        // expired; otherwise tvConditionTitle and clCondition keep whatever
                        // visibility the layout gives them.
                        couponItem?.let { item ->
                            val isUsed = item.isUsed == true
                            val isExpired = item.isExpired == true

                            if (!isUsed && !isExpired) {
                                response.conditionView?.let { conditionView ->
                                    (binding as ActivityCouponInfoBinding).tvConditionTitle.show()
                                    (binding as ActivityCouponInfoBinding).clCondition.show()
                                    // Wraps conditionView in the
                                    // R.string.web_view_html_wrapper_coupon template unless it
                                    // already starts with "<html". For example, "<p>Valid</p>" is
                                    // wrapped, while "<html><body>…" is passed through as it is.
                                    // The check is case-sensitive, so "<HTML" would still be
                                    // wrapped.
                                    val conditionHtmlText = getString(
                                        R.string.web_view_html_wrapper_coupon,
                                        conditionView
                                    ).takeIf { !conditionView.startsWith("<html") } ?: conditionView
                                    (binding as ActivityCouponInfoBinding).tvCondition.loadHtml(
                                        "",
                                        conditionHtmlText,
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
        // Here onLoading forwards the loading state to setLoadingState, so progress is shown while
        // the use request runs.
        observe(viewModel.useCouponResult, this) {
            handleResponse(
                response = it,
                onLoading = { loading -> setLoadingState(loading) },
                onError = { error ->
                    dismissLoadingView()
                    showErrorScreen(getErrorMessage(error.failure.message))
                    true
                },
                onSuccess = { data ->
                    dismissLoadingView()
                    val coupon = couponItem
                    val detail = couponDetail
                    startActivity(
                        Intent(this, NewUsedCouponActivity::class.java).apply {
                            // The item and detail are read from fields at success time, so detail
                            // is null if the detail request has not succeeded yet. This activity
                            // stays on the back stack behind the new screen.
                            putExtra("EXTRA_COUPON_ITEM", coupon)
                            putExtra("EXTRA_COUPON_DETAIL_INFO", detail)
                            putExtra("EXTRA_COUPON_USED_INFO", data)
                        }
                    )
                }
            )
        }
    }

    /**
     * Shows the message in a bottom sheet with only a close button, tagged
     * "ErrorBottomSheetFragment.kt" in the fragment manager.
     */
    private fun showErrorScreen(message: String) {
        ErrorBottomSheetFragment(
            subTitle = message,
            positiveText = getString(R.string.btn_close)
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    /**
     * Reads couponItem, so it relies on init having already run. Otherwise no coupon fields are
     * set, and the slide button keeps no use action.
     */
    override fun setUpViews() {
        // Uses the "SIMPLE" toolbar variant.
        initCustomToolbar(
            type = "SIMPLE"
        )
        // A usable coupon (neither used nor expired) shows the slide button and the usage
        // description; otherwise only the expired button shows. Sliding calls confirmUseEcoupon,
        // whose result arrives through the useCouponResult observer. Unlike the detail request, no
        // format is sent.
        couponItem?.let { item ->
            val isUsed = item.isUsed == true
            // A null flag compares unequal to true, so a coupon whose used or expired state is
            // unknown is treated as usable.
            val isExpired = item.isExpired == true

            (binding as ActivityCouponInfoBinding).tvTitleCoupon.text = item.name
            (binding as ActivityCouponInfoBinding).tvCouponExpiredDate.text = getString(
                R.string.MCP_013
            ) + " " + item.expiryDate

            (binding as ActivityCouponInfoBinding).btnExpiredCoupon.isVisible = isUsed || isExpired
            (binding as ActivityCouponInfoBinding).btnConfirm.isVisible = !isUsed && !isExpired
            (binding as ActivityCouponInfoBinding).clUsedDes.isVisible = !isUsed && !isExpired
            (binding as ActivityCouponInfoBinding).tvTitle.text = if (!isUsed && !isExpired) {
                // Title for a usable coupon.
                getString(R.string.MCP_024)
            } else {
                // Title for a coupon that is used or expired.
                getString(R.string.MCP_012)
            }
            (binding as ActivityCouponInfoBinding).btnConfirm.onSlided = {
                viewModel.confirmUseEcoupon(
                    reference = item.refId,
                    barcodeNo = item.code,
                    cardNo = item.cardNo,
                    merchantNo = item.merchantId,
                    expirationDate = item.expiryDate,
                )
            }
        }
        (binding as ActivityCouponInfoBinding).tvUsedDes.text =
            getString(R.string.MCP_015) + "\n" + getString(R.string.MCP_016)
    }
}
