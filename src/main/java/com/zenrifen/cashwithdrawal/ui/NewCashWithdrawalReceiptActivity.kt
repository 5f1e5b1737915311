/*
 * Shows the receipt after a cash withdrawal and saves an image of it. init copies the intent
 * extras into fields, and setUpViews then uses them to fill the visible layout and to fill a
 * second inflated copy that is captured as the image. Saving is skipped on recreation; below
 * Android S it waits for storage permission, with the grant result handled in
 * onRequestPermissionsResult. The bookmark row and the Done button use custom touch listeners, and
 * a successful add-account result switches the bookmark icon to its selected state.
 */
package com.zenrifen.cashwithdrawal.ui

import analytics.AnalyticsTracker
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalActivity
import com.zenrifen.cashwithdrawal.ui.account.add.AddAccountViewModel
import com.zenrifen.cashwithdrawal.ui.landing.AccountDisplayModel
import com.zenrifen.core.adapter.SimpleMenuAdapter
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.orDefaultLoadingText
import com.zenrifen.core.extension.setLoadingState
import com.zenrifen.core.extension.showErrorMessage
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import app.ui.binding2.CashWithdrawalReceiptBinding
import kotlin.jvm.internal.Ref
import lifecycle.observeData
import app.model.slider.CardSliderDisplay
import app.model.slider.ItemRowDetailModel
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewCashWithdrawalReceiptActivity : BaseCashWithdrawalActivity<ViewBinding>() {

    val receiptRepository: ReceiptImageSaver by inject()
    val successNavigator: SuccessNavigator by inject()
    /**
     * The binding is typed as ViewBinding, so every use asks getBinding for
     * CashWithdrawalReceiptBinding.
     */
    override fun getViewBinding(): ViewBinding {
        return CashWithdrawalReceiptBinding.inflate(layoutInflater)
    }

    var cardSlide: CardSliderDisplay? = null
    var accountInfo: AccountDisplayModel? = null
    /**
     * The same list feeds both the on-screen adapter and the adapter of the captured copy.
     */
    private var detailList = arrayListOf<ItemRowDetailModel>()
    private var refCode = ""

    /**
     * Only used to decide whether the bookmark row is shown.
     */
    private var fromFlow: String = ""

    companion object {
        const val defaultCode = 0
    }

    /**
     * A missing extra becomes an empty string, an empty list or null. A null cardSlide leaves the
     * reference code and card fields unset in both layouts.
     */
    override fun init() {
        super.init()
        fromFlow = intent?.getStringExtra("EXTRA_FROM_FLOW").orEmpty()
        cardSlide = intent?.getParcelableExtra("EXTRA_CURRENT_CARD_SLIDE")
        detailList =
            intent?.getParcelableArrayListExtra("EXTRA_DETAIL_LIST") ?: arrayListOf()
        accountInfo =
            intent?.getParcelableExtra("EXTRA_ACCOUNT_INFO")
        refCode = intent?.getStringExtra("EXTRA_REF_CODE").orEmpty()
    }

    val addAccountViewModel: AddAccountViewModel by viewModel()
    override fun observeViewModel() {
        // On error the loading view is dismissed and the failure message, or default text, is
        // shown. On success the only change is the bookmark icon.
        addAccountViewModel.addAccountResult.observeData(this) { response ->
            handleResponse(response, onLoading = { setLoadingState(it) }, onError = {
                dismissLoadingView()
                showErrorMessage(orDefaultLoadingText(this, it.failure.message), supportFragmentManager)
                true
            }, onSuccess = {
                with(getBinding<CashWithdrawalReceiptBinding>()) {
                    bookmarkIcon.setImageResource(R.drawable.ic_bookmark_selected)
                }
            })
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {}

    /**
     * Runs on every onStart, so the page_load event is logged again each time the screen becomes
     * visible.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsTracker.trackEvent(
            this, "track_event", mapOf(
                "event_category" to "cash_withdrawal",
                "event_action" to "page_load",
                "event_label" to "cash_withdrawal_success"
            )
        )
    }

    override fun setUpViews() {
        initCustomToolbar(type = "NO_BACK")
        with(getBinding<CashWithdrawalReceiptBinding>()) {
            cardSlide?.let { cardSliderData ->
                headerSlipView.setRefCodeText(
                    getString(R.string.CDW_037).plus(" ")
                        .plus(refCode)
                )
                ivCardArtwork.loadImage(cardSliderData.cardImage)
                cardNameText.text = cardSliderData.cardName
                cardNumberText.text = cardSliderData.cardNumber

                // The remark is only ever shown here; createReceipt never calls show on clRemark.
                if (cardSliderData.isFirstDrawdown)
                    clRemark.show()
            }
            slipRecycler.adapter = rowReceiptDetail
            rowReceiptDetail.submitList(detailList)
            // The bookmark row is visible only when fromFlow equals "IS_FROM_ACCOUNT_BANK".
            llBookmark.isVisible = fromFlow == "IS_FROM_ACCOUNT_BANK"
            bookmarkText.paintFlags = bookmarkText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            llBookmark.run {
                // Each view gets its own press-point refs and the system touch slop. With
                // filterTouchesWhenObscured set, the framework drops touches that arrive while
                // another window covers the view.
                val viewTouchSlop = ViewConfiguration.get(this.context).scaledTouchSlop
                val downX = Ref.FloatRef()
                var downY = Ref.FloatRef()
                filterTouchesWhenObscured = true

                setOnTouchListener(AddAccountTouchListener(downX, downY, viewTouchSlop, this@run, this@NewCashWithdrawalReceiptActivity))
            }
            btnDone.run {
                val viewTouchSlop = ViewConfiguration.get(this.context).scaledTouchSlop
                val downX = Ref.FloatRef()
                var downY = Ref.FloatRef()
                filterTouchesWhenObscured = true

                this.setOnTouchListener(
                    ReceiptDoneTouchListener(
                        downX,
                        downY,
                        viewTouchSlop, this@run, this@NewCashWithdrawalReceiptActivity
                    )
                )
            }

            // On Android S and above the image is saved with no permission check. Below S it is
            // saved only if WRITE_EXTERNAL_STORAGE is already granted; otherwise the permission is
            // requested with code 1204.
            if (isRecreated) {
                // A recreated activity does not save again.
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                createReceipt()
            } else if (ContextCompat.checkSelfPermission(
                    this@NewCashWithdrawalReceiptActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                createReceipt()
            } else {
                ActivityCompat.requestPermissions(
                    this@NewCashWithdrawalReceiptActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1204
                )
            }
        }
    }

    private fun createReceipt() {
        // The saved Uri is ignored, and success only shows the CDW_024 dialog. onError does
        // nothing, so a failed save is silent.
        val onSuccess: (Uri) -> Unit = { uri ->
            val message = getString(R.string.CDW_024)
            showToolbarSuccessDialog(message)
        }
        val onError: (String) -> Unit = {}
        // Separate copy of the layout, rendered for the receipt
        val view = CashWithdrawalReceiptBinding.inflate(layoutInflater)
        with(view) {
            root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // The Done button and bookmark row are hidden so the image holds only the receipt
            // content.
            btnDone.hide()
            llBookmark.hide()
            cardSlide?.let { cardSliderData ->
                headerSlipView.setRefCodeText(
                    getString(R.string.CDW_037).plus(" ")
                        .plus(refCode)
                )

                ivCardArtwork.loadImage(cardSliderData.cardImage)
                cardNameText.text = cardSliderData.cardName
                cardNumberText.text = cardSliderData.cardNumber
            }

            slipRecycler.adapter = rowReceiptDetailSlip
            rowReceiptDetailSlip.submitList(detailList)

            // The capture runs on the main thread 500 ms after the copy is filled, not
            // immediately.
            Handler(Looper.getMainLooper()).postDelayed({
                receiptRepository.captureView(root, onSuccess, onError)
            }, 500)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request 1204 is handled here. An empty result array or a denial creates no receipt
        // and shows no message.
        if (requestCode == 1204) {
            if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                )
            ) {
                createReceipt()
            }
        }
    }

    /**
     * Both adapters are created lazily on first use in setUpViews or createReceipt.
     */
    private val rowReceiptDetail by lazy { SimpleMenuAdapter() }
    private val rowReceiptDetailSlip by lazy { SimpleMenuAdapter() }
}
