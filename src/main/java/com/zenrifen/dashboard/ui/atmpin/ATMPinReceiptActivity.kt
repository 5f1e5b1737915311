/*
 * Shows the receipt after an ATM PIN change, using a ChangeATMPinReceiptDisplay read from the
 * starting intent. onCreate fills the visible header and list from that data. On a first creation
 * only, it also starts saveReceipt, which fills a separate SlipHeaderBinding the same way and
 * hands it to DispatchRunnable after 500 ms; both of that runnable's callbacks show the same
 * success dialog. Below API 31 the save waits for storage permissions. A connectivity receiver is
 * registered in onResume and unregistered in onPause, so it is live only while the activity is in
 * the foreground.
 */
package com.zenrifen.dashboard.ui.atmpin

import android.Manifest
import android.annotation.SuppressLint
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import androidx.core.app.ActivityCompat
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.core.ui.InfoItemAdapter
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.reformatDate
import app.navigation2.SuccessNavigator
import app.store.CardTypeStore
import app.receipt.ChangeATMPinReceiptDisplay
import app.slip.model.SlipModel
import binding.HeaderListBinding
import binding.SlipHeaderBinding
import ui.transition.DispatchRunnable
import permissions.dispatcher.PermissionUtils
import analytics.AnalyticsTracker
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject

class ATMPinReceiptActivity : BaseViewBindingActivity<HeaderListBinding>() {
    /*Data will be given by the starting intent*/
    var slipInfo: ChangeATMPinReceiptDisplay? = null
    /**
     * Both injections use LazyThreadSafetyMode.NONE, so resolution is unsynchronized and first
     * access must not race across threads.
     */
    val injectedService: SuccessNavigator by inject(mode = LazyThreadSafetyMode.NONE)
    private val injectedSlipService: CardTypeStore by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Built on first use, which is the first onResume, and reused for every later register and
     * unregister pair.
     */
    private val wifiConnectedBroadcast by lazy { WifiConnectedReceiver(this) }

    override fun getViewBinding(): HeaderListBinding = HeaderListBinding.inflate(layoutInflater)

    /**
     * Inflates a fresh slip layout rather than reusing the on-screen binding, so the views given
     * to DispatchRunnable are independent of the visible ones; when slipInfo is null, the blank
     * slip is still posted.
     */
    fun saveReceipt() {
        val wrappedView = SlipHeaderBinding.inflate(layoutInflater)
        wrappedView.root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        slipInfo?.let { data ->
            wrappedView.titleText.text = data.cardName.orEmpty()
            wrappedView.subtitleText.text = data.cardNo.orEmpty()
            wrappedView.iconImage.loadImage(data.cardImage)
            wrappedView.headerSlip.setRefCodeText("${getString(R.string.ATMP_012)}:${data.refCode.orEmpty()}")
            wrappedView.recyclerList.adapter = InfoItemAdapter(buildSlipItems(data))
        }

        // Posted to the main looper, so DispatchRunnable runs on the UI thread 500 ms after the
        // calling lifecycle callback has returned.
        Handler(Looper.getMainLooper()).postDelayed(
                DispatchRunnable(
                        this,
                        wrappedView,
                        { _: Uri -> showToolbarSuccessDialog(getString(R.string.ATMP_010)) },
                        { _: String -> showToolbarSuccessDialog(getString(R.string.ATMP_010)) },
                        3
                ),
                500)

    }

    /**
     * Builds a single row: the transaction date is cut from dd/MM/yyyy HH:mm:ss to dd/MM/yyyy
     * HH:mm, so a time of 14:30:15 becomes 14:30, followed by a space and the BLCA_043 string.
     */
    fun buildSlipItems(receipt: ChangeATMPinReceiptDisplay): ArrayList<SlipModel> {
        val items = ArrayList<SlipModel>()
        items.add(SlipModel(getString(R.string.ATMP_015), "${
                reformatDate(
                        receipt.transactionDate,
                        "dd/MM/yyyy HH:mm:ss",
                        "dd/MM/yyyy HH:mm",
                        null
                )} ${getString(R.string.BLCA_043)}"))

        return items
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the extra is missing, and then neither the header nor the slip gets
        // filled.
        slipInfo = intent.getParcelableExtra("EXTRA_SLIP_INFORMATION")

        initCustomToolbar("", "NO_BACK")
        hideToolbarBackAction()

        // From API 31 the slip is saved without asking for STORAGE_PERMISSIONS. Below that, every
        // one of those permissions must already be granted.
        if (savedInstanceState != null) {
            // A recreated activity does not save again.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            saveReceipt()
        } else if (PermissionUtils.hasSelfPermissions(this, *STORAGE_PERMISSIONS)) {
            saveReceipt()
        } else {
            // When a rationale is due, the request goes through PermissionRequester; otherwise it
            // is made directly with REQUEST_CODE_STORAGE_PERMISSION, and the answer reaches
            // onRequestPermissionsResult.
            if (PermissionUtils.shouldShowRequestPermissionRationale(this, *STORAGE_PERMISSIONS)) {
                PermissionRequester(this).requestPermissions()
            } else ActivityCompat.requestPermissions(
                    this, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE_PERMISSION
            )
        }

        // Fills the visible header from the same data that saveReceipt uses for the slip.
        slipInfo?.let { data ->
            (binding as HeaderListBinding).titleText.text = data.cardName.orEmpty()
            (binding as HeaderListBinding).subtitleText.text = data.cardNo.orEmpty()
            (binding as HeaderListBinding).avatarImage.loadImage(data.cardImage)
            (binding as HeaderListBinding).headerSlip.setRefCodeText("${getString(R.string.ATMP_012)}${data.refCode.orEmpty()}")
            (binding as HeaderListBinding).recyclerList.adapter = InfoItemAdapter(buildSlipItems(data))
        }

        val closeButton = (binding as HeaderListBinding).actionButton
        // The system touch slop in pixels is passed to TapClickListener along with two mutable
        // float holders, startX and startY, which it can update across touch events.
        val threshold = ViewConfiguration.get(closeButton.context).scaledTouchSlop
        val startX = Ref.FloatRef()
        closeButton.isClickable = true
        val startY = Ref.FloatRef()
        closeButton.setOnTouchListener(TapClickListener(startX, startY, threshold, closeButton, this))

        // This runs on every onCreate, so recreating the activity logs the event again.
        AnalyticsTracker.trackEvent(
                this,
                "track_event",
                mapOf(
                        "event_category" to "atm_pin",
                        "event_action" to "push_button",
                        "event_label" to "atm_pin_success"
                )
        )
    }


    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(
                this,
                R.string.atm_pin,
                R.string.atm_pin_edit_success
        )
    }

    override fun onPause() {
        super.onPause()
        // Undoes the registration made in onResume; each pause follows a resume, so the receiver
        // is registered at this point.
        unregisterReceiver(wifiConnectedBroadcast)
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            // verifyPermissions needs every grant result to be granted, so a partial grant does
            // not save.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                saveReceipt()
            } else {
                PermissionUtils.shouldShowRequestPermissionRationale(
                        this, *STORAGE_PERMISSIONS
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(wifiConnectedBroadcast, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        wifiConnectedBroadcast.returnToDashboard = true
    }

    companion object {
        const val REQUEST_CODE_STORAGE_PERMISSION = 0

        /** What saving the slip image needs before API 31. */
        val STORAGE_PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}
