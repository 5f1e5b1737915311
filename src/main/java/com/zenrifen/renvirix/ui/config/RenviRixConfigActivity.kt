/*
 * Lets the user pick a redemption option and quantity for one reward, then hands that choice to a
 * confirmation screen. onCreate binds the layout by hand, reads the reward, point balance and
 * display mode from the launching intent, and calls updateViews. updateViews fills the header, the
 * terms web view and an option list whose rows report back through feed. feed writes the shared
 * amount fields (redemptionNum, fixedCredit, fixedPoint, pointOnly) and enables or disables the
 * button, and a tap on the button sends those fields to the confirm activity. When that activity
 * returns RESULT_OK, this one passes RESULT_OK on to its caller and closes.
 */
package com.zenrifen.renvirix.ui.config

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ImageTextBinding
import app.binding.WebContentBinding
import app.card.CardInfo2
import app.redeem.PointRedeemItemModel
import app.redeem.SubCategoryModel
import com.google.android.material.imageview.ShapeableImageView
import com.zenrifen.app.R
import com.zenrifen.core.extension.clearFocusOnOutsideTouch
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.apilayer.repository.point.RedeemResponse
import com.zenrifen.core.extension.stripCommas
import com.zenrifen.core.util.DateUtils
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.reformatWithAnyPattern
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.widget.AppWebView
import com.zenrifen.renvirix.ui.common.BaseRenviRixActivity
import com.zenrifen.renvirix.ui.config.adapter.PointRedeemAdapter
import com.zenrifen.renvirix.ui.confirm.RenviRixConfirmActivity
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject

class RenviRixConfigActivity : BaseRenviRixActivity() {
    /**
     * Runs clearFocusOnOutsideTouch on every touch before normal dispatch, so it sees events even
     * when a child view consumes them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        clearFocusOnOutsideTouch(ev)
        return super.dispatchTouchEvent(ev)
    }
    companion object {
        /**
         * Fallback used wherever a balance, amount or stock count is missing or doesn't parse as a
         * number.
         */
        const val DEFAULT_VALUE = 0
        /**
         * Request code sent with the confirm screen and checked in onActivityResult, which does
         * nothing of its own for results carrying any other code.
         */
        private const val REQ_CODE = 4660

        /**
         * Callback for every option row. It sets the amount and the point-only flag that
         * openConfirmScreen passes on, and re-evaluates the button. It branches on the activity's
         * displayMode, except that the free-input donation row takes the else branch.
         */
        @JvmStatic
        fun feed(act: RenviRixConfigActivity, num: Int, credit: Double, item: PointRedeemItemModel) {
            // Must be set first, because the fixed-amount branch multiplies the row's per-unit
            // values by it.
            act.redemptionNum = num
            // The input row is recognised by identity as the last entry of optionItems, which
            // updateViews appends only in DONATION mode with inputCreditFlag "Y".
            val mode = if (act.displayMode == "DONATION" && act.redeemResponse?.inputCreditFlag.equals("Y", ignoreCase = true) &&
                item === act.optionItems.lastOrNull()) "INPUT" else act.displayMode
            when(mode){
                "ECOUPON", "CASHBACK", "DONATION" -> {
                    // Example: a row with redeemCredit 50 and redeemPoint 200 chosen with num 3
                    // gives fixedCredit 150 and fixedPoint 600; a per-unit value that doesn't
                    // parse counts as 0.
                    act.fixedCredit = (item.redeemCredit.toString().toDoubleOrNull() ?: DEFAULT_VALUE.toDouble()) * act.redemptionNum
                    act.fixedPoint = (item.redeemPoint.toString().toDoubleOrNull() ?: DEFAULT_VALUE.toDouble()) * act.redemptionNum
                    // Any credit part makes this "N"; zero credit gives "Y".
                    act.pointOnly = if (act.fixedCredit > DEFAULT_VALUE.toDouble()) "N" else "Y"
                    // Enabled only when the balance, commas stripped, covers fixedPoint and qty is
                    // either the empty string or parses above zero; a null or unparsable qty
                    // disables it. Example: balance "1,000" with fixedPoint 600 and qty "" enables
                    // it.
                    act.binding.button.isEnabled = (act.allRedeemPoint?.stripCommas()?.toDoubleOrNull()?: DEFAULT_VALUE.toDouble()) >= act.fixedPoint &&
                            (act.redeemResponse?.qty?.isEmpty() == true || (act.redeemResponse?.qty?.toIntOrNull() ?: DEFAULT_VALUE) > 0)
                }
                else -> {
                    // Here the amount comes straight from the row's callback, fixedPoint is pinned
                    // to 1.0 whatever num is, and pointOnly is left as it was. Example: a credit
                    // of 0.0 keeps the button disabled, since the credit must be above zero.
                    act.fixedCredit = credit
                    act.fixedPoint = 1.0
                    act.binding.button.isEnabled =
                        (act.allRedeemPoint?.stripCommas()?.toDoubleOrNull()
                            ?: DEFAULT_VALUE.toDouble()) >= act.fixedPoint &&
                                act.fixedCredit > DEFAULT_VALUE.toDouble() &&
                                (act.redeemResponse?.qty?.isEmpty() == true || (act.redeemResponse?.qty?.toIntOrNull() ?: DEFAULT_VALUE) > 0)
                }
            }
        }
    }

    /**
     * Assigned in onCreate before updateViews runs, which reads it.
     */
    private lateinit var binding: WebContentBinding

    var subCategory: SubCategoryModel? = null
    internal var redeemResponse: RedeemResponse? = null
    internal var allRedeemPoint: String? = null
    internal var displayMode: String? = null
    /**
     * Seeded from redeemResponse in onCreate and overwritten only by the fixed-amount branch of
     * feed.
     */
    private var pointOnly: String? = null
    /**
     * Both stay 0.0 until a row calls feed.
     */
    private var fixedCredit: Double = 0.0
    private var fixedPoint: Double = 0.0
    var selectedCard: CardInfo2? = null
    /**
     * Starts at 1 and is replaced by each feed call; passed to the confirm screen.
     */
    internal var redemptionNum: Int = 1

    private var redeemTypeText: String? = null

    /**
     * Resolved through Koin on first access to value.
     */
    private val viewModel: Lazy<PointRedeemConfigViewModel> = inject()
    /**
     * Rows for the adapter; updateViews only appends to it, and feed compares against its last
     * element.
     */
    private val optionItems = arrayListOf<PointRedeemItemModel>()

    internal fun updateViews() {
        binding.imageView.loadImage(subCategory?.logoUrl)
        binding.innerBinding.shapeImage.loadImage(subCategory?.brandLogoUrl)
        binding.innerBinding.titleText.apply { text = redeemResponse?.name }
        // Tries each of DateUtils.datePatterns and renders the match as dd/MM/yyyy; a missing
        // expiry date gives an empty string.
        val tdate = redeemResponse?.expireDate.reformatWithAnyPattern(DateUtils.datePatterns, "dd/MM/yyyy")?: ""
        binding.innerBinding.subtitleText.apply {
            text = "${getString(R.string.PRD_005)}: $tdate"
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            visibility = if (tdate.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
        when {
            displayMode == "ECOUPON" -> {
                binding.innerBinding.footerText.show()
                // Only ECOUPON shows a stock line: a count above zero reads as the formatted
                // quantity, while a zero, missing or unparsable qty shows the PRD_065 text.
                if((redeemResponse?.qty?.toIntOrNull()?:0) > 0) {
                    binding.innerBinding.footerText.text = "${getString(R.string.PRD_006)} ${FormatUtils.formatInteger(redeemResponse?.qty?.toIntOrNull()?:0)} ${getString(R.string.PRD_007)}"
                }else{
                    binding.innerBinding.footerText.text = getString(R.string.PRD_065)
                }
            }
            else -> binding.innerBinding.footerText.hide()
        }
        // With no optionList nothing in this block runs, so no rows (not even the input row) are
        // built and the list gets no adapter.
        redeemResponse?.optionList?.let { optionList ->
            optionList.forEach {
                // Each row is given the balance and stock count, and its onValidate routes the
                // chosen count and amount into feed, with a null credit becoming 0.0.
                optionItems.add(PointRedeemItemModel(displayMode ?:"", null, it.fixedPoint, it.fixedCredit, it.creditUnit,
                    allRedeemPoint?.stripCommas()?.toDoubleOrNull() ?: DEFAULT_VALUE.toDouble(),
                    (redeemResponse?.qty?.stripCommas()?.toIntOrNull() ?: DEFAULT_VALUE),
                    onValidate = { num, credit, item -> feed(this, num, credit ?: DEFAULT_VALUE.toDouble(), item) })
                )
            }
            if (displayMode == "DONATION") {
                if (redeemResponse?.inputCreditFlag.equals("Y", ignoreCase = true) == true) {
                    // Extra free-amount row: 1 point per unit, no fixed credit, empty unit.
                    optionItems.add(PointRedeemItemModel(
                        "INPUT",
                        null,
                        1.0,
                        0.0,
                        "",
                        allRedeemPoint?.stripCommas()?.toDoubleOrNull() ?: DEFAULT_VALUE.toDouble(),
                        (redeemResponse?.qty?.stripCommas()?.toIntOrNull() ?: DEFAULT_VALUE),
                        onValidate = { num, credit, item -> feed(this, num, credit ?: DEFAULT_VALUE.toDouble(), item) }
                    ))
                }
            }
            // Preselects the first row before the adapter is attached.
            if (optionItems.isNotEmpty()) optionItems.first().isSelected = true
            binding.recyclerView.adapter = PointRedeemAdapter(optionItems)
        }
        binding.titleText.apply { text = redeemResponse?.receivePointLabel }
        // Removes one inline font-family fragment from the terms markup before display.
        val html = redeemResponse?.conditionView?.replace("style=\"font-family:&quot;Sukhumvit Tadmai&quot;;", "")
        html?.let {
            // Wrap in template if needed
            val final = if (it.startsWith("<html")) it else {
                getString(R.string.web_view_html_wrapper, it)
            }
            binding.webView.loadHtml("", final, null)
        }
        // Label follows the mode; any other mode, including null, gets PRD_013.
        binding.button.text = when (displayMode) {
            "DONATION" -> getString(R.string.PRD_042)
            "CASHBACK" -> getString(R.string.PRD_067)
            else -> getString(R.string.PRD_013)
        }

        val tapSlopButton = binding.button
        // Distance in pixels a touch may move and still count as a tap on this device.
        val slop = ViewConfiguration.get(tapSlopButton.context).scaledTouchSlop
        // Mutable holders let the listener lambda keep the ACTION_DOWN position until ACTION_UP.
        val downX = Ref.FloatRef()
        val downY = Ref.FloatRef()

        // The button has no click listener; this listener is what opens the confirm screen.
        // Android calls a view's touch listener only while the view is enabled, so the isEnabled
        // value set in feed gates it.
        tapSlopButton.setOnTouchListener { v, ev ->
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX.element = ev.x
                    downY.element = ev.y
                    // Returning false leaves the event to the button, so its normal pressed state
                    // still works.
                    false
                }
                MotionEvent.ACTION_UP -> {
                    val dx = kotlin.math.abs(ev.x - downX.element)
                    val dy = kotlin.math.abs(ev.y - downY.element)
                    // Example: with a slop of 16 px, an up event 10 px right and 20 px down from
                    // the press counts as a drag and does not open anything.
                    if (dx <= slop && dy <= slop) {
                        // Treat as a tap on the next button
                        openConfirmScreen()
                        true
                    } else false
                }
                else -> false
            }
        }
    }

    fun openConfirmScreen() {
        // The result comes back in onActivityResult under REQ_CODE.
        startActivityForResult(
            Intent(this, RenviRixConfirmActivity::class.java).apply {
                putExtra("EXTRA_SUB_CATEGORY_MODEL", subCategory)
                putExtra("EXTRA_REDEEM_RESPONSE", redeemResponse)
                // The balance goes over with its commas removed.
                putExtra("EXTRA_ALL_REDEEM_POINT", allRedeemPoint?.stripCommas())
                putExtra("EXTRA_POINT_ONLY_FLAG", pointOnly)
                putExtra("EXTRA_REDEMPTION_NUM", redemptionNum)
                // The casts pick the String overload of putExtra, so these keys are sent as
                // explicit null strings.
                putExtra("EXTRA_REDEMPTION_SELECT_POINT", null as String?)
                putExtra("EXTRA_FIXED_POINT_NUM", fixedPoint)
                putExtra("EXTRA_FIXED_CREDIT_NUM", fixedCredit)
                putExtra("EXTRA_ALL_REDEEM_DISPLAY_MODE", displayMode)
                putExtra("EXTRA_QULITY_RECEIVED", null as String?)
                // Whatever card the view model last emitted, or null if none has arrived yet.
                putExtra("EXTRA_SELECTED_CARD", selectedCard)
                putExtra("EXTRA_REDEEM_TYPE_TEXT", redeemTypeText)
            },
            REQ_CODE
        )

    }

    override fun observeViewModel() {
        // handleResponse receives an empty block, so a successful result needs no action here.
        viewModel.value.checkPointResult.observe(this@RenviRixConfigActivity) { result ->
            handleResponse(result) { }
        }
        viewModel.value.selectedCard.observe(this@RenviRixConfigActivity) {
            // Kept for the next openConfirmScreen call.
            selectedCard = it
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled confirm leaves this screen open for another choice; success is forwarded to
        // the caller and this screen closes.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Builds the exception with the resource name of the missing id, for the hand-written binding
     * below.
     */
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView attaches it below.
        val root = layoutInflater.inflate(R.layout.activity_point_redemption_select, null, false)
        val button = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnNext)
            ?: throw missingView(root, R.id.btnNext)
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivLogo)
            ?: throw missingView(root, R.id.ivLogo)
        val layoutType = ViewBindings.findChildViewById<View>(root, R.id.layoutType)
            ?: throw missingView(root, R.id.layoutType)
        // Some lookups keep no result and only assert that the view exists, so a layout without it
        // fails here with missingView.
        ViewBindings.findChildViewById<AppCompatImageView>(layoutType, R.id.ivCouponOut)
            ?: throw missingView(layoutType, R.id.ivCouponOut)
        val shapeImage = ViewBindings.findChildViewById<ShapeableImageView>(layoutType, R.id.ivRedeemBrandLogo)
            ?: throw missingView(layoutType, R.id.ivRedeemBrandLogo)
        val footerText = ViewBindings.findChildViewById<AppCompatTextView>(layoutType, R.id.tvAvailableCoupon)
            ?: throw missingView(layoutType, R.id.tvAvailableCoupon)
        val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(layoutType, R.id.tvRedeemTargetDate)
            ?: throw missingView(layoutType, R.id.tvRedeemTargetDate)
        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(layoutType, R.id.tvRedeemTargetDesc)
            ?: throw missingView(layoutType, R.id.tvRedeemTargetDesc)
        // The casts require the type container and the root to be ConstraintLayout in the layout,
        // or a ClassCastException follows.
        val innerBinding = ImageTextBinding(layoutType as ConstraintLayout, shapeImage, footerText, subtitleText, titleText)
        ViewBindings.findChildViewById<NestedScrollView>(root, R.id.nsvTop)
            ?: throw missingView(root, R.id.nsvTop)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rvPointList)
            ?: throw missingView(root, R.id.rvPointList)
        val webView = ViewBindings.findChildViewById<AppWebView>(root, R.id.tvContent)
            ?: throw missingView(root, R.id.tvContent)
        val detailText = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvDetail)
            ?: throw missingView(root, R.id.tvDetail)
        ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvTermAndCons)
            ?: throw missingView(root, R.id.tvTermAndCons)
        ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvTitle)
            ?: throw missingView(root, R.id.tvTitle)
        ViewBindings.findChildViewById<View>(root, R.id.vDivider)
            ?: throw missingView(root, R.id.vDivider)
        // binding must be set before updateViews, since it is lateinit.
        binding = WebContentBinding(root as ConstraintLayout, button, imageView, innerBinding, recyclerView, webView, detailText)
        setContentView(root)
        initCustomToolbar("", "SIMPLE")
        // The extras must be read before updateViews, which renders from them.
        subCategory = intent?.getParcelableExtra<SubCategoryModel>("EXTRA_SUB_CATEGORY_MODEL")
        allRedeemPoint = intent?.getStringExtra("EXTRA_ALL_REDEEM_POINT")
        displayMode = intent.getStringExtra("EXTRA_ALL_REDEEM_DISPLAY_MODE")
        redeemResponse = intent?.getParcelableExtra<RedeemResponse>("EXTRA_REDEEM_RESPONSE")
        pointOnly = redeemResponse?.pointOnly
        redeemTypeText = intent.getStringExtra("EXTRA_REDEEM_TYPE_TEXT")
        updateViews()

        // Runs after the views are built; the view model receives the same launching intent.
        viewModel.value.prepareData(intent)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the confirm screen.
        ScreenViewTracker.logScreenView(this@RenviRixConfigActivity, R.string.point_redemption, R.string.point_redemption_confirmation)
    }
}
