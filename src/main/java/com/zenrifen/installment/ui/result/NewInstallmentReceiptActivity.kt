/*
 * Shows the installment success slip and then builds a receipt copy of it. Card, row and reference
 * data come from intent extras read in init, and a legacy result extra can add two rows and a
 * reference. setUpViews fills the visible layout and puts a debounced listener on the done button.
 * It then starts showReceipt: on Android 12 and above it does so directly, and on older versions
 * only once write-storage permission is held, which is asked for with code 1204 when missing.
 * showReceipt inflates a second, off-screen copy of the layout, fills it with the same data and
 * posts it to ReceiptTransitionRunnable after 500 ms.
 */
package com.zenrifen.installment.ui.result

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.binding2.NewInstallmentReceiptBinding
import app.model.slider.CardSliderDisplay
import app.model.slider.ItemRowDetailModel
import app.navigation2.SuccessNavigator
import com.zenrifen.activatecard.ui.success.ReceiptTransitionRunnable
import com.zenrifen.apilayer.repository.installment.FlexiInstallmentResponse
import com.zenrifen.app.R
import com.zenrifen.core.adapter.SimpleMenuAdapter
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import analytics.AnalyticsTracker
import installment.InstallmentBindingActivity
import kotlin.jvm.internal.Ref.FloatRef
import org.koin.android.ext.android.inject

class NewInstallmentReceiptActivity: InstallmentBindingActivity<NewInstallmentReceiptBinding>() {

    val receiptHelper: ReceiptImageSaver by inject()
    val navigator: SuccessNavigator by inject()
    var cardSlide: CardSliderDisplay? = null
    var rowDetails: ArrayList<ItemRowDetailModel> = arrayListOf()
    var refCode: String = ""

    companion object {
        const val NO_VALUE = 0
    }

    val rowDetailAdapter by lazy {
        SimpleMenuAdapter()
    }

    override fun getViewBinding() = NewInstallmentReceiptBinding.inflate(layoutInflater)

    override fun init() {
        super.init()
        // Every extra is optional. A missing card slide leaves the header and card views unfilled,
        // a missing list becomes empty, and a missing reference becomes empty text.
        cardSlide = intent?.getParcelableExtra<CardSliderDisplay>("EXTRA_CURRENT_CARD_SLIDE")
        rowDetails = intent?.getParcelableArrayListExtra<ItemRowDetailModel>("EXTRA_ROW_DETAIL_LIST") ?: arrayListOf()
        refCode = intent?.getStringExtra("EXTRA_REF_CODE") ?: ""
        // The legacy installment input (InstallmentInfoInputActivity) hands over its whole result.
        intent?.getParcelableExtra<FlexiInstallmentResponse>("extra_installment_result")?.let { result ->
            refCode = result.refNo ?: refCode
            // These two rows are appended after any passed row list, so the total and monthly rows
            // always come last. refNo replaces refCode only when it is not null.
            rowDetails.add(ItemRowDetailModel(getString(R.string.IMPM_032), result.totalPayAmount))
            rowDetails.add(ItemRowDetailModel(getString(R.string.IMPM_013), result.payPerMonth))
        }
    }

    override fun observeViewModel() {}

    /**
     * The empty override swallows back presses, so this screen is left only through the done
     * button, whose tap finishes the activity.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {}

    override fun onStart() {
        super.onStart()

        AnalyticsTracker.trackEvent(this, "track_event", mapOf("event_category" to "Installment",
            "event_action" to "page_load",
            "event_label" to "installment_success"))
    }

    override fun setUpViews() {
        initCustomToolbar(type = "NO_BACK")

        // The reference line is set only inside this block, so without a card slide the header
        // shows no reference code.
        cardSlide?.let{

            binding.headerSlip.setRefCodeText(getString(R.string.ISM_013) + " " + refCode)
            binding.cardArtwork.loadImage(it.cardImage)

            binding.cardName.text = it.cardName
            binding.cardNumber.text = it.cardNumber
        }

        binding.slipList.adapter = rowDetailAdapter
        rowDetailAdapter.submitList(rowDetails)

        // Touch listener
        binding.doneButton.apply {
            val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            val downX = FloatRef()
            val downY = FloatRef()
            // Both FloatRef holders are created once here and shared with the listener, which
            // writes the down position and reads it back on move and up events.
            setOnTouchListener(ReceiptTouchListener(downX, downY, touchSlop, this, this@NewInstallmentReceiptActivity))
        }

        if(isRecreated) {
            // A recreated activity does not save again.
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 on, no storage permission is checked before showReceipt runs.
            showReceipt()
        }
        else {
            if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showReceipt()
            }
            else {
                // 1204 is the code matched in onRequestPermissionsResult. A denial leads to no
                // further call and no message.
                ActivityCompat.requestPermissions(this, arrayOf(WRITE_EXTERNAL_STORAGE), 1204)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull yields null for an empty result array, as for an interrupted request, so
        // nothing runs in that case.
        if (requestCode == 1204 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            showReceipt()
        }
    }

    /** Saves the receipt image of [response] (InstallmentResultHandler, once storage may be written). */
    fun saveReceipt(response: FlexiInstallmentResponse) {
        // A null refNo keeps the code that was read from the intent.
        refCode = response.refNo ?: refCode
        showReceipt()
    }

    fun showReceipt() {

        // The Uri argument is ignored, and success only shows the status dialog.
        val onSuccess = { imagePath: Uri ->
            val status = getString(R.string.ISM_011)
            showToolbarSuccessDialog(status)
        }

        val onFailed = { message: String ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        // A fresh binding is inflated instead of reusing binding, so the on-screen views stay
        // untouched while this copy is filled and handed on. Its list shares rowDetailAdapter with
        // the visible list.
        NewInstallmentReceiptBinding.inflate(layoutInflater).run {

            rootLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            // The done button is hidden only in the copy, and the visible one stays.
            doneButton.hide()

            cardSlide?.let{
                headerSlip.setRefCodeText(getString(R.string.ISM_013) + " " + refCode)
                cardArtwork.loadImage(it.cardImage)

                cardName.text = it.cardName
                cardNumber.text = it.cardNumber
            }

            slipList.adapter = rowDetailAdapter
            rowDetailAdapter.submitList(rowDetails)

            val handler = Handler(Looper.getMainLooper())
            // The runnable is queued on the main looper and runs 500 ms later with this activity,
            // the copy and both callbacks.
            handler.postDelayed(ReceiptTransitionRunnable(this@NewInstallmentReceiptActivity, this, onSuccess, onFailed, 3), 500)
        }
    }
}
