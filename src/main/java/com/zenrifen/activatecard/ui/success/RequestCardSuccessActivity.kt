/*
 * Shows the result of a card request and saves an image of the same details as a receipt.
 * setUpViews reads the card and success data from the intent, fills the visible layout, and wires
 * the Done button to RequestButtonTouchListener with shared start-coordinate cells. On a first
 * creation the receipt is saved at once on Android 12 and above. Below that it is saved once
 * WRITE_EXTERNAL_STORAGE is granted, either already or through the permission callback.
 * createReceipt fills a second copy of the layout and, after 500 ms, hands it to
 * ReceiptTransitionRunnable with code 1, which calls receiptService on this activity.
 */
package com.zenrifen.activatecard.ui.success

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.activate.BaseActivateActivity
import app.ui.binding.RequestCardSuccessBinding
import app.card.CardInfo2 as CardInfo
import com.zenrifen.app.R
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import kotlin.jvm.internal.Ref
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.inject
import app.requestcard.RequestCardSuccessDisplay

class RequestCardSuccessActivity : BaseActivateActivity<ViewBinding>() {
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Injected lazily through Koin without synchronisation. ReceiptTransitionRunnable reads it by
     * casting the context back to this activity.
     */
    val receiptService: ReceiptImageSaver by inject(mode = LazyThreadSafetyMode.NONE)
    val successNavigator: SuccessNavigator by inject(mode = LazyThreadSafetyMode.NONE)
    /**
     * Both stay null until setUpViews reads them from the intent, and populateViews reads them
     * through safe calls.
     */
    var successInfo: RequestCardSuccessDisplay? = null
    var cardInfo: CardInfo? = null

    override fun getViewBinding(): ViewBinding = RequestCardSuccessBinding.inflate(layoutInflater)

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    override fun setUpViews() {
        initCustomToolbar(type = "NO_BACK")
        // These must be read before populateViews, which reads them.
        cardInfo = intent.getParcelableExtra("EXTRA_CARD_LIST_DISPLAY")
        successInfo = intent.getParcelableExtra("EXTRA_SUCCESS_DISPLAY")
        populateViews(binding as RequestCardSuccessBinding)
        val button = (binding as RequestCardSuccessBinding).btnDone
        // The platform's scaled touch slop is the distance the listener tolerates before a press
        // stops counting as a tap.
        val touchSlop = ViewConfiguration.get(button.context).scaledTouchSlop
        val startX = Ref.FloatRef()
        button.isClickable = true
        val startY = Ref.FloatRef()

        button.setOnTouchListener(
            RequestButtonTouchListener(
                startX, startY, touchSlop, button, this
            )
        )

        if (isRecreated) {
            // A recreated activity does not save again.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            createReceipt()
        } else {
            // Below Android 12 the receipt is saved only with WRITE_EXTERNAL_STORAGE. Without it,
            // the activity asks for the permission and leaves saving to
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                createReceipt()
            } else {
                // The same request code 1204 is matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1204
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only one permission is requested, so only the first result is checked. An empty result
        // array gives null, which is not PERMISSION_GRANTED, so nothing is saved.
        if (requestCode == 1204 &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        ) {
            createReceipt()
        }
    }

    fun createReceipt() {
        // On a saved image, shows the RPHY_20 text in the toolbar success dialog. The Uri itself
        // is not used.
        val callSuccess: (Uri) -> Unit = {
            val message = getString(R.string.RPHY_20)
            showToolbarSuccessDialog(message)
        }

        // Receipt failures are ignored
        val callFail: (String) -> Unit = { }

        // Renders a separate copy of the layout, without the button, for the receipt image
        val inflateView = RequestCardSuccessBinding.inflate(layoutInflater)
        inflateView.root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        inflateView.btnDone.hide()
        populateViews(inflateView)
        // A main-looper handler makes the capture run on the UI thread.
        val handler = Handler(Looper.getMainLooper())
        // The 500 ms delay gives the detached copy time before capture. Code 1 selects the branch
        // that casts this activity and inflateView to the request-card types.
        handler.postDelayed(
            ReceiptTransitionRunnable(
                this, inflateView, callSuccess, callFail, 1
            ), 500
        )
    }

    /**
     * Fills either the on-screen binding or the receipt copy, so both show the same values. A
     * missing successInfo field becomes an empty string.
     */
    fun populateViews(binding: RequestCardSuccessBinding) {
        // Example: a refNo of "A1" gives the RPHY_22 text, a space, then "A1". With no
        // successInfo, only the label and the space remain.
        binding.layoutHeaderSlip.setRefCodeText("${getString(R.string.RPHY_22)} ${successInfo?.refNo ?: ""}")

        binding.ivCard.loadImage(cardInfo?.imageUrl)
        binding.tvCardName.text = cardInfo?.cardName
        binding.tvCardNo.text = cardInfo?.cardNumber

        // Display confirmation details
        binding.tvCustomerName.run {
            layoutTitleAndAmount()
            setAmount(successInfo?.displayName ?: "")
        }

        binding.tvChannel.run {
            layoutTitleAndAmount()
            setAmount(successInfo?.method ?: "")
        }

        binding.tvAddress.run {
            layoutTitleAndAmount()
            // Lets a long address wrap over any number of lines instead of being cut off.
            setAmountMaxLine(Integer.MAX_VALUE)
            setAmount(successInfo?.address ?: "")
        }

        binding.tvTransactionDate.run {
            layoutTitleAndAmount()
            setAmount(successInfo?.transactionDateTime ?: "")
        }
    }
}
