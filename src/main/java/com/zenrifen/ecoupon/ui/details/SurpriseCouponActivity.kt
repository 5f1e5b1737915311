/*
 * Shows one coupon's details and lets the user redeem it. setUpViews reads the CouponDetailItem
 * from the intent, asks the view model for details, and picks the slider or the done button from
 * isUsable. observeViewModel fills the image, texts and condition HTML from the detail response;
 * for autoUse "A" items that are still usable, it then calls confirmUseEcoupon right away. Error
 * code CCECP00001 on either result, or a successful use, leads to showUsedState, which sets used
 * so that back press reports a result through eCouponRouter. couponItem, usedMessage and
 * formatUseType are set during setup and by the detail observer, and showUsedState reads them.
 */
package com.zenrifen.ecoupon.ui.details

import android.content.res.Resources
import android.view.View
import android.view.ViewConfiguration
import kotlin.jvm.internal.Ref
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.ToolbarTitleBinding
import app.navigation2.ResultNavigator
import com.zenrifen.apilayer.repository.coupon.CouponDetailItem
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.AnimationUtil
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.AppWebView
import com.zenrifen.core.widget.SlideToConfirmButton
import com.zenrifen.ecoupon.base.BaseNewECouponActivity
import com.zenrifen.ecoupon.extensions.formatCouponType
import com.zenrifen.networks.model.Failure
import databinding.ActivitySurpriseCouponBinding
import org.koin.android.ext.android.inject

class SurpriseCouponActivity : BaseNewECouponActivity<ActivitySurpriseCouponBinding>() {
    //#region init view and  variable
    companion object {
        /**
         * A null isUsed or isExpired counts as not true, so an item with isUsed = null and
         * isExpired = false is usable.
         */
        fun CouponDetailItem.isUsable(): Boolean {
            return isUsed != true && isExpired != true
        }
    }

    private var couponItem: CouponDetailItem? = null
    private var used = false
    private val viewModel: EcouponDetailViewModel by inject()
    val eCouponRouter: ResultNavigator by inject()

    /**
     * Filled from the detail response; if showUsedState runs before details arrive, the title is
     * set to this initial empty text.
     */
    private var usedMessage : String? = ""
    private var formatUseType: String? = ""

    // Binds the layout's views, failing with the id of the first missing one.
    override fun getViewBinding(): ActivitySurpriseCouponBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_surprise_coupon, null, false)
        // missingId is updated before each lookup, so when a lookup fails the run block exits with
        // the id of the first absent view still stored.
        var missingId = R.id.btnConfirm
        run {
            val btnConfirm = ViewBindings.findChildViewById<SlideToConfirmButton>(rootView, R.id.btnConfirm)
                ?: return@run
            missingId = R.id.btnUsedDoneCoupon
            val btnUsedDoneCoupon = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.btnUsedDoneCoupon)
                ?: return@run
            missingId = R.id.clCondition
            val clCondition = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.clCondition)
                ?: return@run
            missingId = R.id.ivBack
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ivBack)
                ?: return@run
            missingId = R.id.ivCoupon
            val ivCoupon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ivCoupon)
                ?: return@run
            missingId = R.id.llCouponInfo
            // llCouponInfo and vLine must exist in the layout, but their views are not passed to
            // the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.llCouponInfo)
                ?: return@run
            missingId = R.id.successToolbarDialog
            val successToolbarDialog = ViewBindings.findChildViewById<View>(rootView, R.id.successToolbarDialog)
                ?: return@run
            // The toolbar view is an included layout, so it is wrapped in its own
            // ToolbarTitleBinding to reach tvTitleCouponTitle-style inner views such as
            // tvTitleToolbarDialog.
            val successToolbarDialogBinding = ToolbarTitleBinding.bind(successToolbarDialog)
            missingId = R.id.tvCondition
            val tvCondition = ViewBindings.findChildViewById<AppWebView>(rootView, R.id.tvCondition)
                ?: return@run
            missingId = R.id.tvConditionTitle
            val tvConditionTitle = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvConditionTitle)
                ?: return@run
            missingId = R.id.tvCouponExpiredDate
            val tvCouponExpiredDate = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvCouponExpiredDate)
                ?: return@run
            missingId = R.id.tvCouponType
            val tvCouponType = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvCouponType)
                ?: return@run
            missingId = R.id.tvDesCoupon
            val tvDesCoupon = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvDesCoupon)
                ?: return@run
            missingId = R.id.tvTitleCouponTitle
            val tvTitleCouponTitle = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvTitleCouponTitle)
                ?: return@run
            missingId = R.id.vLine
            ViewBindings.findChildViewById<View>(rootView, R.id.vLine)
                ?: return@run
            missingId = R.id.viewEmpty
            val viewEmpty = ViewBindings.findChildViewById<View>(rootView, R.id.viewEmpty)
                ?: return@run
            return ActivitySurpriseCouponBinding(
                rootView as ConstraintLayout, btnConfirm, btnUsedDoneCoupon, clCondition, ivBack, ivCoupon,
                successToolbarDialogBinding, tvCondition, tvConditionTitle, tvCouponExpiredDate, tvCouponType,
                tvDesCoupon, tvTitleCouponTitle, viewEmpty
            )
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    //#endregion

    private fun showUsedState() {
        binding.tvTitleCouponTitle.text = usedMessage
        formatUseType?.let { binding.tvDesCoupon.text = formatCouponType(it) }
        // Setting used changes onBackPressed from a normal back into returning a result.
        used = true
        binding.successToolbarDialog.tvTitleToolbarDialog.text = getString(R.string.MCP_037)
        AnimationUtil.animateDownToUpDefault(this, binding.successToolbarDialog.clToolbarDialog)
        binding.btnConfirm.hide()
        binding.btnUsedDoneCoupon.show()
        // A null or non-"A" autoUse enables the done button with MCP_038 text; for "A" it stays
        // disabled as set in setUpViews.
        if(!couponItem?.autoUse.equals("A",true)){
            binding.btnUsedDoneCoupon.isEnabled = true
            binding.btnUsedDoneCoupon.text = getString(R.string.MCP_038)
        }
    }

    override fun onBackPressed() {
        // When the coupon has been used, super.onBackPressed is not called;
        // eCouponRouter.setResult is called with true instead.
        if(used) {
            eCouponRouter.setResult(this,true)
        } else {
            super.onBackPressed()
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            // Filled by getEcouponDetails, which setUpViews calls once for a non-null item.
            couponDetailResult.observe(this@SurpriseCouponActivity) { result ->
                handleResponse(
                    result,
                    onError = { error ->
                        /**
                         *CCECP00001 => کد تخفیف استفاده شده
                         */
                        when ((error.failure as? Failure.ServerError)?.formData?.retMsgCode) {
                            "CCECP00001" -> {
                                showUsedState()
                                true
                            }
                            else -> {
                                // Resets the slider so the user can slide again after a failed
                                // request.
                                binding.btnConfirm.resetSlider()
                                false
                            }
                        }
                    }
                ) { couponDetailResponse ->
                    couponDetailResponse?.let { img ->
                        binding.ivCoupon.loadImage(img.campaignImage)
                        img.formatType?.let { formatCouponType(it).also { text -> binding.tvDesCoupon.text = text } }
                        binding.tvTitleCouponTitle.text = img.couponPlainMessage
                        // Kept for later, because showUsedState may run after a confirm call
                        // rather than from this response.
                        usedMessage = img.couponPlainUsedMessage
                        formatUseType = img.formatUseType
                        couponItem?.let {
                            img.conditionView?.let { raw ->
                                binding.tvConditionTitle.show()
                                binding.clCondition.show()

                                // A condition beginning with "<html" is loaded as is; anything
                                // else, such as "<p>Terms</p>", is put into the
                                // web_view_html_wrapper_coupon template. The check is
                                // case-sensitive, so "<HTML" is also wrapped.
                                val html = if (raw.startsWith("<html")) raw else getString(R.string.web_view_html_wrapper_coupon,raw)
                                binding.tvCondition.loadHtml(
                                    baseUrl = "",
                                    data = html,
                                    null
                                )
                            }
                        }
                    }
                    // Automatic redemption starts only after details have loaded, so the texts
                    // shown by showUsedState are already in place.
                    couponItem?.let {item ->
                        if (! item.autoUse.equals("A", true)) {
                            return@let
                        }
                        // Expired or already used "A" items are not sent to confirmUseEcoupon;
                        // they keep the disabled done button.
                        if (item.isUsable()) {
                            viewModel.confirmUseEcoupon(
                                reference = item.refId,
                                barcodeNo = item.code,
                                cardNo = item.cardNo,
                                merchantNo = item.merchantId,
                                expirationDate = item.expiryDate
                            )
                        }
                    }
                }
            }
        }
        // Handles both the slider's confirm call and the automatic one; success and CCECP00001
        // both end in the used state.
        viewModel.useCouponResult.observe(this@SurpriseCouponActivity) { result ->
            handleResponse(
                response = result,
                onError = { error ->
                    when ((error.failure as? Failure.ServerError)?.formData?.retMsgCode) {
                        "CCECP00001" -> {
                            showUsedState()
                            true
                        }
                        else -> {
                            binding.btnConfirm.resetSlider()
                            false
                        }
                    }
                },
                onSuccess = { showUsedState() }
            )
        }
    }

    //#region setUp views
    override fun setUpViews() {
        // With no "EXTRA_COUPON" extra, no details are requested and no listeners are set; only
        // the status bar and spacer below are adjusted.
        val item: CouponDetailItem? = intent.getParcelableExtra("EXTRA_COUPON")
        couponItem = item

        item?.apply {
            viewModel.getEcouponDetails(
                reference = refId,
                barcodeNo = code,
                cardNo = cardNo,
                format = format,
                merchantNo = merchantId,
                expirationDate = expiryDate
            )

            // Each listener gets two fresh float holders and the device touch slop, along with the
            // view and this activity.
            binding.ivBack.setOnTouchListener(ImageTapBackListener(Ref.FloatRef(), Ref.FloatRef(), ViewConfiguration.get(this@SurpriseCouponActivity).scaledTouchSlop, binding.ivBack, this@SurpriseCouponActivity))

            val usable = isUsable()
            // Format "03" selects MCP_035; every other value, including null, selects MCP_036.
            binding.tvCouponType.text = getString(if (format == "03") R.string.MCP_035 else R.string.MCP_036)
            // The expiry date is appended after a space to the MCP_013 label.
            binding.tvCouponExpiredDate.text = getString(R.string.MCP_013) + " " + expiryDate

            binding.btnUsedDoneCoupon.apply {
                // Exactly one of the two buttons is visible: the slider for usable items, the done
                // button otherwise. The done button starts disabled until showUsedState enables
                // it.
                visibility = if (usable) View.GONE else View.VISIBLE
                isEnabled = false
                text = getString(R.string.MCP_025)
                setOnTouchListener(ButtonTapRedeemListener(Ref.FloatRef(), Ref.FloatRef(), ViewConfiguration.get(context).scaledTouchSlop, this, this@SurpriseCouponActivity))
            }

            binding.btnConfirm.apply {
                visibility = if (usable) View.VISIBLE else View.GONE
                // Sliding sends the same fields as the automatic path; the outcome arrives in the
                // useCouponResult observer.
                setOnSlide {
                    viewModel.confirmUseEcoupon(
                        reference = refId,
                        barcodeNo = code,
                        cardNo = cardNo,
                        merchantNo = merchantId,
                        expirationDate = expiryDate
                    )
                }
            }
        }
        window.statusBarColor = getColor(android.R.color.transparent)
        // The spacer is half the full display height in pixels from system metrics; for example,
        // 2400 px gives 1200.
        binding.viewEmpty.layoutParams.height = (Resources.getSystem().displayMetrics.heightPixels * 0.5).toInt()
    }
    //#endregion
}
