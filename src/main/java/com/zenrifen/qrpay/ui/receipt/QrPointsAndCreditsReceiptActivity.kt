/*
 * Shows the result slip of a points-and-credits QR payment and saves an image of it. onCreate
 * reads the SlipInformation extra, fills the on-screen header and list from buildSlipRows, and
 * attaches PointsReceiptTapListener so a tap on the button shares text. On a first creation it
 * also runs saveReceipt, either at once or after storage permission comes back in
 * onRequestPermissionsResult. saveReceipt builds a separate slip from the same rows and passes it
 * to ReceiptImageSaver, whose callbacks show the success or failure snack bar. Every view access
 * casts binding to SaveSlipBinding.
 */
package com.zenrifen.qrpay.ui.receipt

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.ui.InfoItemAdapter
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.HeaderSlipView
import com.zenrifen.core.widget.SnackBarSaveSlipView
import com.zenrifen.dashboard.ui.atmpin.PermissionRequester
import com.zenrifen.qrpay.common.BaseQrPayActivity
import ui.binding.QrPaySaveSlipBinding
import ui.binding.SaveSlipBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.SlipInformation
import app.navigation2.ShareNavigator
import org.koin.android.ext.android.inject
import permissions.dispatcher.PermissionUtils
import android.view.ViewConfiguration
import com.zenrifen.dashboard.ui.atmpin.ATMPinReceiptActivity
import com.zenrifen.core.util.FormatUtils
import app.slip.model.SlipModel

class QrPointsAndCreditsReceiptActivity : BaseQrPayActivity<ViewBinding>() {

    /**
     * Public because PointsReceiptTapListener calls shareText on it.
     */
    val dashboardRouter: ShareNavigator by inject()

    /**
     * Stays null when the intent has no extra under this key. In that case neither slip gets a
     * header text or rows.
     */
    var slipInfo: SlipInformation? = null

    /**
     * Each required view is looked up in turn, and missingId always names the one being checked.
     * The exception therefore reports the first view that was absent. vDivider must exist but is
     * not passed to the binding.
     */
    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_qr_points_and_credits_receipt, null, false)
        var missingId = R.id.btnClose
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btnClose)
        if (button != null) {
            missingId = R.id.headerView
            val header = ViewBindings.findChildViewById<HeaderSlipView>(view, R.id.headerView)
            if (header != null) {
                missingId = R.id.rvSlip
                val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvSlip)
                if (list != null) {
                    missingId = R.id.sbSaveSlip
                    val sbSaveSlip = ViewBindings.findChildViewById<SnackBarSaveSlipView>(view, R.id.sbSaveSlip)
                    if (sbSaveSlip != null) {
                        missingId = R.id.vDivider
                        if (ViewBindings.findChildViewById<View>(view, R.id.vDivider) != null) {
                            return SaveSlipBinding(view as ConstraintLayout, button, header, list, sbSaveSlip)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Unlike the success bar, this one is never hidden on a timer.
     */
    fun showFailureStatus() {
        val snackBar = (binding as SaveSlipBinding).snackBar
        snackBar.show()
        snackBar.setIcon(R.drawable.ic_prompt_fail)
        snackBar.setText(getString(R.string.IMPM_035))
    }

    private fun showSuccessStatus() {
        // The success snack bar is hidden 3000 ms after it is shown.
        val snackBar = (binding as SaveSlipBinding).snackBar
        snackBar.setIcon(R.drawable.ic_prompt_success)
        snackBar.setText(getString(R.string.QRPAY_014))
        snackBar.show()

        // Runs on the main dispatcher, so the delayed hide touches the view on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            delay(3000)
            (binding as SaveSlipBinding).snackBar.hide()
        }
    }

    fun saveReceipt() {
        // This binding is inflated from the activity's context and is never added to the screen.
        // Only its root is passed on for capture.
        val slipBinding = QrPaySaveSlipBinding.inflate(LayoutInflater.from(this))
        slipBinding.root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        val info = slipInfo
        // With no slip info, the captured image has no status text, reference code or rows.
        if(info != null) {
            slipBinding.header.setStatusText(getString(R.string.PTRD_001))
            slipBinding.header.setRefCodeText(
                getString(R.string.concat_with_space,
                    getString(R.string.PRN_080), info.refCode.orEmpty())
            )
            val list = buildSlipRows(info)
            val adapter = InfoItemAdapter(list)
            val recyclerView = slipBinding.list
            recyclerView.adapter = adapter
        }

        val receiptImageSaver = ReceiptImageSaver(this)
        // The first callback shows the success snack bar, the second the failure snack bar.
        receiptImageSaver.captureView(slipBinding.root, { showSuccessStatus() }) {
            showFailureStatus()
        }
    }

    /**
     * Builds seven rows in a fixed order, and null fields become empty strings. Only the payment
     * method row gets paleGreyBg. The card row keeps the last four digits, so "1234567890123456"
     * gives "****  3456" and a null number leaves "****  " alone. The amount row is the formatted
     * amount, a space, then the PRN_012 string.
     */
    fun buildSlipRows(info: SlipInformation): ArrayList<SlipModel> {
        val list = ArrayList<SlipModel>()
        list.add(SlipModel(getString(R.string.PRN_081), info.merchantName.orEmpty(), valueTextAppearance = R.style.Text16_Black_Bold))
        list.add(SlipModel(getString(R.string.QRPAY_040), info.merchantId.orEmpty(), valueTextAppearance = R.style.Text16_Black_Bold))
        list.add(SlipModel(getString(R.string.QRPAY_041), "****  ${info.cardNumber?.let { it.takeLast(4) }.orEmpty()}", valueTextAppearance = R.style.Text16_Black_Bold))
        list.add(SlipModel(getString(R.string.PRN_029), info.transactionDate.orEmpty(), valueTextAppearance = R.style.Text16_Black_Bold))
        list.add(SlipModel(getString(R.string.PRN_041), info.paymentMethod.orEmpty(), valueTextAppearance = R.style.Text16_Black_Bold, paleGreyBg = true))
        list.add(SlipModel(getString(R.string.PRN_002), getString(R.string.concat_with_space,
            FormatUtils.formatNumber(info.amount), getString(R.string.PRN_012)), valueTextAppearance = R.style.Text16_Black_Bold))

        // In TH the points value gets a space and the BLCA_043 string appended, so "150" becomes
        // "150 " plus that text. Other languages show the raw value, and null points stay empty.
        val isTh = getCurrentLanguage() == "TH"
        list.add(SlipModel(getString(R.string.PRN_033),
            (if (isTh) info.points?.let { it + " ${getString(R.string.BLCA_043)}" } else info.points).orEmpty(), valueTextAppearance = R.style.Text16_Black_Bold))
        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key must match the one the launching screen uses for the SlipInformation extra.
        slipInfo = intent.getParcelableExtra("EXTRA_SLIP_INFORMATION")

        initCustomToolbar(getString(R.string.PTRD_001), "SIMPLE")
        hideToolbarBackAction()

        // From API 31 the slip is saved without asking for any permission. Below that it is saved
        // at once only if every permission in ATMPinReceiptActivity.STORAGE_PERMISSIONS is already held.
        if (savedInstanceState != null) {
            // A recreated activity does not save again.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            saveReceipt()
        } else {
            // Below API 31 the slip is saved only when every storage permission is held. Otherwise
            // one of the two request paths runs, and saving waits for the result.
            if (PermissionUtils.hasSelfPermissions(this, *ATMPinReceiptActivity.STORAGE_PERMISSIONS)) {
                saveReceipt()
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *ATMPinReceiptActivity.STORAGE_PERMISSIONS
                    )
                ) {
                    PermissionRequester(this).requestPermissions()
                } else {
                    // Request code 1 is the only code onRequestPermissionsResult handles.
                    ActivityCompat.requestPermissions(this, ATMPinReceiptActivity.STORAGE_PERMISSIONS, 1)
                }
            }
        }


        // Fills the visible slip the same way saveReceipt fills the captured one, so both show
        // identical rows.
        val info = slipInfo
        if(info != null) {
            (binding as SaveSlipBinding).header.setStatusText(getString(R.string.PTRD_001))
            (binding as SaveSlipBinding).header.setRefCodeText(
                getString(R.string.concat_with_space,
                    getString(R.string.PRN_080), info.refCode.orEmpty())
            )
            val list = buildSlipRows(info)
            val adapter = InfoItemAdapter(list)
            val recyclerView = (binding as SaveSlipBinding).list
            recyclerView.adapter = adapter
        }

        val button = (binding as SaveSlipBinding).button
        // The touch slop is the platform's scaled value for this display, in pixels.
        val touchSlop = ViewConfiguration.get(button.context).scaledTouchSlop
        val downX = Ref.FloatRef()
        // The two holders are shared with the listener, which writes them on DOWN and reads them
        // on MOVE and UP. The also block makes the button clickable.
        val downY = Ref.FloatRef().also { button.isClickable = true }
        button.setOnTouchListener(
            PointsReceiptTapListener(
                downX,
                downY,
                touchSlop,
                button,
                this
            )
        )
    }

    /**
     * verifyPermissions passes only when every entry in grantResults is granted. Any denial shows
     * the failure snack bar, whatever the rationale check returns.
     */
    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    saveReceipt()
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(
                            this, *ATMPinReceiptActivity.STORAGE_PERMISSIONS)) {

                        showFailureStatus()
                    }else {
                        showFailureStatus()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen logs another screen view.
        ScreenViewTracker.logScreenView(this, R.string.qr_pay, R.string.qr_pay_transaction_success)
    }

    companion object {
        const val defaultRequestCode = 0
    }
}
