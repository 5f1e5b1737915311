/*
 * Shows a scan-to-pay barcode for a selected card, lets the user pick a full, minimum or custom
 * amount, and can render the barcode and amounts into a receipt view handed to
 * ReceiptTransitionRunnable. onCreate reads the card list and selected card from the intent,
 * builds the amount tabs, draws the card row and attaches touch listeners. In observeViewModel a
 * card-info success fills the amounts and calls getCode, and the code success draws the barcode.
 * The fields statement, paymentMode, barCode and cardType are state shared by these observers and
 * saveReceipt, so a fully filled receipt needs both results to have arrived first. Cards with an
 * account number and cash products follow a separate path throughout: no minimum tab, a different
 * amount label, and a due date where other cards show a minimum amount.
 */
package com.zenrifen.paybill.ui.scanpay

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.card.CardInfo2 as CardDisplay
import com.google.android.material.tabs.TabLayout
import com.zenrifen.activatecard.ui.success.ReceiptTransitionRunnable
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.card.Statement
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.stripCommas
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.util.AnimationUtil
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.createBarcodeBitmap
import com.zenrifen.core.util.formatDate
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.invisible
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.paybill.base.PayBillBaseActivity
import app.binding.detail.DetailScrollBinding
import app.binding.detail.ScanAndPayBinding
import permission.PERMISSIONS_PAY as EXTERNAL_STORAGE_PERMISSION
import lifecycle.observeResult
import kotlin.jvm.internal.Ref
import com.zenrifen.paybill.base.payBillRemark
import com.zenrifen.core.util.FormatUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.PermissionUtils

class ScanAndPayActivity : PayBillBaseActivity<ScanAndPayBinding>() {

    /**
     * Koin-provided view model whose cardInfoResult and codeResult drive the screen through the
     * two observers in observeViewModel.
     */
    val viewModel: ScanPayViewModel by viewModel()

    /**
     * Cards passed in the intent under extra_cards_list; CardSelectedListener searches here by
     * cardNoDecrypt, so a picked card absent from this list sets selectedCard to null.
     */
    var cardList: ArrayList<CardDisplay>? = null
    /**
     * Statement from the latest card-info success; it stays null until the first success, and
     * while it is null saveReceipt skips filling the receipt but still posts it.
     */
    var statement: Statement? = null
    /**
     * 0 means full amount and 1 minimum amount; the observers treat every other value as custom,
     * while saveReceipt handles only 2 as custom and leaves other values unfilled. Each place maps
     * it to FULL, MINIMUM or CUSTOM for payBillRemark.
     */
    var paymentMode: Int = 0
    /**
     * Code string from the latest codeResult; drawn as a bitmap both on screen and in the receipt,
     * and a null value clears the receipt image.
     */
    var barCode: String? = null
    /**
     * Set on every card-info success, forced to car_loan_no_card whenever the selected card has an
     * account number; null is passed onward as an empty string, which takes the plain card
     * branches.
     */
    var cardType: String? = ""

    /**
     * Tab keys in display order; onCreate replaces this with FULL and CUSTOM for cards with an
     * account number or a cash product, so those screens have two tabs and the custom tab sits
     * second rather than third.
     */
    var paymentTypes: List<String>? = listOf("FULL", "MINIMUM", "CUSTOM")

    /**
     * Inflates the layout and looks up each required view by id. The first failed lookup leaves
     * run early with id still naming that view. Views fetched but not passed on (such as glMiddle
     * or ivInfo) must still exist, or the error below is thrown.
     */
    override fun getViewBinding(): ScanAndPayBinding {
        val view = layoutInflater.inflate(R.layout.activity_scan_and_pay, null, false)
        var id = R.id.btnDownload
        run {
            val btnDownload = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@run
            id = R.id.btnRefresh
            val btnRefresh = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@run
            id = R.id.btnSwitch
            val btnSwitch = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.clCardListInfo
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.clSuccessDialog
            val clSuccessDialog = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.glMiddle
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.ivBack
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivBarCode
            val ivBarCode = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.ivCardListInfo
            val ivCardListInfo = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivInfo
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivSuccessDialog
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.layoutCard
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.layoutContent
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.layoutCustomAmount
            val layoutCustomAmount = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.layoutFixedPayment
            val layoutFixedPayment = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.llInfo
            val llInfo = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = R.id.tabBarCodeType
            val tabBarCodeType = ViewBindings.findChildViewById<TabLayout>(view, id) ?: return@run
            id = R.id.tvBarcodeExpire
            val tvBarcodeExpire = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvCardListName
            val tvCardListName = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvCardListNo
            val tvCardListNo = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvCustomAmount
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvFullAmount
            val tvFullAmount = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvFullPayment
            val tvFullPayment = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvInfo
            val tvInfo = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvMinimumAmount
            val tvMinimumAmount = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvMinimumPayment
            val tvMinimumPayment = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvSelectedAmount
            val tvSelectedAmount = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvSelectedType
            val tvSelectedType = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvTitleSuccessDialog
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.vDivider
            val vDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@run

            // Reached only when every lookup succeeded; the layout root must be a ConstraintLayout
            // or this cast throws.
            return ScanAndPayBinding(
                view as ConstraintLayout,
                btnDownload,
                btnRefresh,
                btnSwitch,
                clSuccessDialog,
                ivBack,
                ivBarCode,
                ivCardListInfo,
                layoutCustomAmount,
                layoutFixedPayment,
                llInfo,
                tabBarCodeType,
                tvBarcodeExpire,
                tvCardListName,
                tvCardListNo,
                tvFullAmount,
                tvFullPayment,
                tvInfo,
                tvMinimumAmount,
                tvMinimumPayment,
                tvSelectedAmount,
                tvSelectedType,
                vDivider
            )
        }
        // id holds the view that was not found; for example, a missing tvInfo makes the message
        // carry tvInfo's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Extras are read before the tabs are built because the tab set depends on selectedCard. The
     * tab listener is attached before removeAllTabs and the adds, so it can receive selection
     * events while the tabs are rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            cardList = it.getParcelableArrayListExtra("extra_cards_list")
            // The card arrives untyped from the extras and is cast; a missing extra gives null,
            // and a value of another type would make the cast throw.
            selectedCard = it.extras?.get("EXTRA_SELECTED_CARD_DISPLAY") as CardDisplay?
        }

        binding.apply {
            tabBarCodeType.addOnTabSelectedListener(ScanPayTabListener(this@ScanAndPayActivity, tabBarCodeType))

            // Loan and cash cards have no minimum payment tab
            if (selectedCard?.account?.accountNo != null || selectedCard?.productType == "cash") {
                paymentTypes = listOf("FULL", "CUSTOM")
            }
            val tabs = paymentTypes

            // Clears any tabs declared in the layout so only the keys in paymentTypes appear, in
            // that order.
            tabBarCodeType.removeAllTabs()
            tabs?.forEach { type ->
                val tab = tabBarCodeType.newTab()
                // Any key other than FULL or MINIMUM gets the custom-amount label.
                val title = when (type) {
                    "FULL" -> getString(R.string.PB_015)
                    "MINIMUM" -> getString(R.string.PB_016)
                    else -> getString(R.string.PB_017)
                }
                tabBarCodeType.addTab(tab.setText(title))
            }

            // Draws the card row from the intent's card before any card-info result arrives.
            refreshCardInfo()

            // Each tappable view gets its own touch slop and its own pair of FloatRef holders, so
            // the four listeners never share down coordinates; each view is made clickable as a
            // side effect of creating its second holder.
            val backTouchSlop = ViewConfiguration.get(ivBack.context).scaledTouchSlop
            val backDownX = Ref.FloatRef()
            val backDownY = Ref.FloatRef().also { ivBack.isClickable = true }
            ivBack.setOnTouchListener(ScanPayTouchListener(backDownX, backDownY, backTouchSlop, ivBack, this@ScanAndPayActivity))

            val refreshTouchSlop = ViewConfiguration.get(btnRefresh.context).scaledTouchSlop
            val refreshDownX = Ref.FloatRef()
            val refreshDownY = Ref.FloatRef().also { btnRefresh.isClickable = true }
            btnRefresh.setOnTouchListener(ScanPayTapListener(refreshDownX, refreshDownY, refreshTouchSlop, btnRefresh, this@ScanAndPayActivity))

            val downloadTouchSlop = ViewConfiguration.get(btnDownload.context).scaledTouchSlop
            val downloadDownX = Ref.FloatRef()
            val downloadDownY = Ref.FloatRef().also { btnDownload.isClickable = true }
            btnDownload.setOnTouchListener(ScanPayPermissionTapListener(downloadDownX, downloadDownY, downloadTouchSlop, btnDownload, this@ScanAndPayActivity))

            val switchTouchSlop = ViewConfiguration.get(btnSwitch.context).scaledTouchSlop
            val switchDownX = Ref.FloatRef()
            val switchDownY = Ref.FloatRef().also { btnSwitch.isClickable = true }
            btnSwitch.setOnTouchListener(ScanPayCardSelectTapListener(switchDownX, switchDownY, switchTouchSlop, btnSwitch, this@ScanAndPayActivity))
        }
    }

    /**
     * Two chained observers: a card-info success fills the amounts and calls getCode, and the code
     * success draws the barcode. An error on either dismisses the loader and opens
     * showBarcodeError.
     */
    override fun observeViewModel() {
        // On success the loader is dismissed first. cardType then comes from the response, unless
        // the selected card has an account number, in which case car_loan_no_card wins whatever
        // the response says.
        viewModel.cardInfoResult.observeResult(this) { result ->
            this@ScanAndPayActivity.handleResponse(result, onError = {
                dismissLoadingView()
                showBarcodeError()
                true
            }, onSuccess = { response ->
                dismissLoadingView()

                cardType = if (selectedCard?.account?.accountNo != null)
                    "car_loan_no_card"
                else
                    response.result?.cardType

                response.result?.statement?.let {
                    // Only a response carrying a statement updates the screen. Without one,
                    // nothing below runs and no barcode is requested, leaving the previous amounts
                    // and barcode in place.
                    statement = it

                    binding.apply {
                        // The full-amount text is computed once for display; the same call is
                        // repeated below, stripped of commas, to get the number sent to getCode.
                        tvFullAmount.text = getDisplayAmount(cardType ?: "", it, true)

                        // For loan cards the second row shows the statement's due date, reformatted
                        // from yyyyMMdd to dd/MM/yyyy, instead of a minimum amount.
                        if (cardType == "car_loan_no_card") {
                            tvMinimumPayment.text = getString(R.string.PB_049)
                            tvMinimumAmount.text = formatDate(statement?.dueDate ?: "",
                                "yyyyMMdd",
                                "dd/MM/yyyy")
                        } else if (cardType == "cash") {
                            // Cash takes the same due-date branch as car_loan_no_card. Here cash
                            // is read from the response's cardType, while onCreate and
                            // refreshCardInfo test the card's productType.
                            tvMinimumPayment.text = getString(R.string.PB_049)
                            tvMinimumAmount.text = formatDate(statement?.dueDate ?: "",
                                "yyyyMMdd",
                                "dd/MM/yyyy")
                        } else {
                            // Other cards show the minimum-payment label with the minimum amount
                            // from getDisplayAmount with false.
                            tvMinimumPayment.text = getString(R.string.PB_003)
                            tvMinimumAmount.text = getDisplayAmount(cardType ?: "", it, false)
                        }
                    }

                    // Chooses the amount to encode. In mode 0, a display string such as "1,234.50"
                    // becomes 1234.5 after stripCommas; text that does not parse sends 0.0, and
                    // custom mode always sends 0.0. No selected card means no getCode call.
                    when (paymentMode) {
                        0 -> {
                            binding.tvSelectedAmount.text = binding.tvFullAmount.text
                            selectedCard?.let { card ->
                                viewModel.getCode(card, getDisplayAmount(cardType ?: "", it, true).stripCommas().toDoubleOrNull() ?: 0.0)
                            }
                        }
                        1 -> {
                            // Mode 1 copies tvMinimumAmount, which for loan and cash cards holds
                            // the due date set above, while getCode still receives the value of
                            // getDisplayAmount with false.
                            binding.tvSelectedAmount.text = binding.tvMinimumAmount.text
                            selectedCard?.let { card ->
                                viewModel.getCode(card, getDisplayAmount(cardType ?: "", it, false).stripCommas().toDoubleOrNull() ?: 0.0)
                            }
                        }
                        else -> selectedCard?.let { card -> viewModel.getCode(card, 0.0) }
                    }

                    // The remark depends on product type, card type and mode; a null or empty
                    // result hides llInfo, otherwise it is shown with the text.
                    val message = payBillRemark(this@ScanAndPayActivity,
                        selectedCard?.productType ?: "",
                        cardType ?: "", when (paymentMode) {
                            0 -> "FULL"
                            1 -> "MINIMUM"
                            else -> "CUSTOM"
                        })

                    if (!message.isNullOrEmpty()) {
                        binding.llInfo.show()
                        binding.tvInfo.text = message
                    } else {
                        binding.llInfo.hide()
                    }
                }
            })
        }

        // Custom mode shows the custom-amount block and hides the fixed amounts; every other mode
        // shows the reverse. The steps after that undo the expired state left by showBarcodeError:
        // the expiry text is hidden, download shown and refresh made invisible.
        viewModel.codeResult.observeResult(this) { result ->
            this@ScanAndPayActivity.handleResponse(result, onError = {
                dismissLoadingView()
                showBarcodeError()
                true
            }, onSuccess = { response ->
                dismissLoadingView()

                if (paymentMode == 2) {
                    binding.layoutFixedPayment.hide()
                    binding.layoutCustomAmount.show()
                } else {
                    binding.layoutFixedPayment.show()
                    binding.layoutCustomAmount.hide()
                }

                binding.tvBarcodeExpire.hide()
                binding.btnDownload.show()
                binding.btnRefresh.invisible()

                barCode = response.barCode
                barCode?.let {
                    // The bitmap spans the full screen width and the image view's height at the
                    // time the result arrives.
                    val displayMetrics = resources.displayMetrics
                    val widthPixels = displayMetrics.widthPixels

                    binding.ivBarCode.setImageBitmap(
                        it.createBarcodeBitmap(widthPixels,
                            binding.ivBarCode.height))
                }
            })
        }
    }

    /**
     * Logs the screen view on every start, so returning to this screen logs it again.
     */
    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(this, R.string.pay_bills, R.string.pay_bills_scan_to_pay)
    }

    /**
     * Request code 1 is the receipt save: if the grant results pass, the receipt is built;
     * otherwise the required-permission popup names the same permission set. Other request codes
     * are ignored.
     */
    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            1 -> {
                if (PermissionUtils.isGranted(*grantResults)) {
                    saveReceipt()
                } else {
                    PermissionUtils.showRequiredPermissionPopUp(this, *EXTERNAL_STORAGE_PERMISSION)
                }
            }
        }
    }

    /**
     * Bottom sheet for a failed card-info or code request. Only its positive button switches the
     * screen to the expired state: both amount blocks are hidden, the expiry text and expired
     * image are shown, and download is swapped for refresh.
     */
    private fun showBarcodeError() {
        ErrorBottomSheetFragment(
            false,
            title = getString(R.string.PB_040),
            subTitle = getString(R.string.PB_041),
            positiveText = getString(R.string.PB_034),
            positiveListener = {
                binding.layoutFixedPayment.hide()
                binding.layoutCustomAmount.hide()
                binding.tvBarcodeExpire.show()
                binding.ivBarCode.setImageResource(R.drawable.ic_barcode_expire)
                binding.btnDownload.invisible()
                binding.btnRefresh.show()
            }).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    /**
     * Redraws the card row from selectedCard; called from onCreate and after a card is picked.
     * With no selected card, the name and number become null.
     */
    fun refreshCardInfo() {
        binding.apply {
            ivCardListInfo.loadImage(selectedCard?.imageUrl)
            tvCardListName.text = selectedCard?.cardName

            // For loan and cash cards the number comes from cardNoDecrypt. When it is missing the
            // number is cleared.
            if (selectedCard?.account?.accountNo != null || selectedCard?.productType == "cash") {
                // Cards with an account number and cash products use the PB_065 label; other cards
                // use PB_002 and their cardNumber.
                tvFullPayment.text = getString(R.string.PB_065)
                tvCardListNo.text = selectedCard?.cardNoDecrypt?.let { FormatUtils.maskNumber(it) }
            } else {
                tvFullPayment.text = getString(R.string.PB_002)
                tvCardListNo.text = selectedCard?.cardNumber?.let { FormatUtils.maskNumber(it) }
            }
        }
    }

    /**
     * Inflates layout_barcode_receipt off screen and fills it from statement, selectedCard,
     * cardType, paymentMode and barCode. After 500 ms it hands the view to
     * ReceiptTransitionRunnable. Views are bound with the same early-exit lookup as
     * getViewBinding.
     */
    fun saveReceipt() {
        val view = layoutInflater.inflate(R.layout.layout_barcode_receipt, null, false)
        var id = R.id.clCardListInfo
        run {
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.ivBarCode
            val ivBarCode = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.ivCardListInfo
            val ivCardListInfo = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivKtcLogo
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivRemark
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.layoutCard
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.layoutContent
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.layoutFixedPayment
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.llRemark
            val llRemark = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = R.id.tvCardListName
            val tvCardListName = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvCardListNo
            val tvCardListNo = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvCustomAmountRemark
            val tvCustomAmountRemark = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvDueDate
            val tvDueDate = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvDueDateLabel
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvFullAmount
            val tvFullAmount = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvFullPayment
            val tvFullPayment = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvMinimumAmount
            val tvMinimumAmount = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvMinimumPayment
            val tvMinimumPayment = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvRemark
            val tvRemark = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvSelectedAmount
            val tvSelectedAmount = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvSelectedType
            val tvSelectedType = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.vDivider
            ViewBindings.findChildViewById<View>(view, id) ?: return@run

            // The receipt layout's root must be a ScrollView or this cast throws.
            val detailBinding = DetailScrollBinding(
                view as ScrollView,
                ivBarCode,
                ivCardListInfo,
                llRemark,
                tvCardListName,
                tvCardListNo,
                tvCustomAmountRemark,
                tvDueDate,
                tvFullAmount,
                tvFullPayment,
                tvMinimumAmount,
                tvMinimumPayment,
                tvRemark,
                tvSelectedAmount,
                tvSelectedType
            )

            // Software layer so the receipt view can be drawn into a bitmap
            detailBinding.root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            // Without a statement the receipt is left as inflated, yet it is still posted for
            // saving below.
            val info = statement
            if (info != null) {
                val card = selectedCard
                // Without a selected card the card fields, remark and due date stay empty, while
                // the barcode and selected-amount rows are still filled.
                if (card != null) {
                    ivCardListInfo.loadImage(card.imageUrl)
                    // cardNumber is shown first; for loan and cash cards it is replaced below by
                    // cardNoDecrypt when that is present.
                    card.cardNumber?.let {
                        tvCardListNo.text = FormatUtils.maskNumber(it)
                    }
                    tvCardListName.text = card.cardName
                    // Full amount is recomputed from the statement rather than copied from the
                    // screen.
                    tvFullAmount.text = getDisplayAmount(cardType ?: "", info, true)

                    val remark = payBillRemark(this@ScanAndPayActivity,
                        selectedCard?.productType ?: "",
                        cardType ?: "", when (paymentMode) {
                            0 -> "FULL"
                            1 -> "MINIMUM"
                            else -> "CUSTOM"
                        })

                    if (!remark.isNullOrEmpty()) {
                        llRemark.show()
                        tvRemark.text = remark
                    } else {
                        llRemark.hide()
                    }

                    // Loan and cash due dates are reformatted. Other due dates are shown as received, or
                    // "-" when the check fails.
                    if (card.account?.accountNo != null || cardType == "cash") {
                        tvDueDate.text = formatDate(statement?.dueDate ?: "",
                            "yyyyMMdd",
                            "dd/MM/yyyy")
                    } else {
                        tvDueDate.text = if (!info.dueDate.isNullOrEmpty()) info.dueDate else "-"
                    }

                    // Cash is tested here on productType, while the due-date check above uses
                    // cardType, so the two branches can differ when those values disagree.
                    if (card.account?.accountNo != null || card.productType == "cash") {
                        tvFullPayment.text = getString(R.string.PB_065)
                        // Loan and cash receipts hide the minimum row entirely instead of showing
                        // a due date in it.
                        tvMinimumPayment.hide()
                        tvMinimumAmount.hide()
                        card.cardNoDecrypt?.let { FormatUtils.maskNumber(it) }?.let {
                            tvCardListNo.text = it
                        }
                    } else {
                        // Other cards show the minimum amount from getDisplayAmount with false.
                        tvMinimumAmount.text = getDisplayAmount(cardType ?: "", info, false)
                    }
                }

                val displayMetrics = resources.displayMetrics
                // Sizes come from the on-screen image view and the screen width, because the
                // inflated receipt has not been laid out. A null barCode sets a null bitmap.
                val height = binding.ivBarCode.height
                val widthPixels = displayMetrics.widthPixels
                ivBarCode.setImageBitmap(
                    barCode?.let { it.createBarcodeBitmap(widthPixels, height) }
                )

                // The selected-amount row copies text from the on-screen binding, not from the
                // receipt views. Mode 2 hides that row and shows the custom-amount remark, and any
                // other mode leaves the views as inflated.
                when (paymentMode) {
                    0 -> {
                        tvSelectedType.show()
                        tvSelectedAmount.show()
                        tvSelectedType.text = getString(R.string.PB_002)
                        tvSelectedAmount.text = binding.tvFullAmount.text
                    }
                    1 -> {
                        tvSelectedType.show()
                        tvSelectedAmount.show()
                        tvSelectedType.text = getString(R.string.PB_003)
                        tvSelectedAmount.text = binding.tvMinimumAmount.text
                    }
                    2 -> {
                        tvSelectedType.hide()
                        tvSelectedAmount.hide()
                        tvCustomAmountRemark.show()
                    }
                }
            }

            // Runs on the main looper after 500 ms. A saved receipt slides up the success dialog;
            // a failed save shows its message.
            Handler(Looper.getMainLooper()).postDelayed(
                ReceiptTransitionRunnable(this@ScanAndPayActivity,
                    detailBinding,
                    { _: Uri ->
                        AnimationUtil.animateDownToUpDefault(this@ScanAndPayActivity, binding.clSuccessDialog)
                    },
                    { message: String ->
                        Toast.makeText(this@ScanAndPayActivity, message, Toast.LENGTH_SHORT).show()
                    },
                    5), 500)
            // Returns after posting; the throw below is reached only when a receipt view was not
            // found.
            return
        }
        // id names the receipt view whose lookup failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        private val DEFAULT_INDEX = 0
    }
}
