/*
 * Shows the confirmation screen after a card application and saves a picture of it as a receipt.
 * setUpViews reads the row list and display data from the intent and fills the visible layout
 * through populateViews. It then starts createReceipt, either directly or after a storage
 * permission request that onRequestPermissionsResult completes. createReceipt fills a second,
 * unattached copy of the layout with the same data and hands it to the receipt saver after a
 * delay. Back presses do nothing, and the done button hands control to the navigator.
 */
package com.zenrifen.ktcservices.ui.applyCard

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import databinding.ApplyCardBinding
import app.model.slider.ItemRowDetailModel
import app.navigation2.SuccessNavigator
import app.product.model.ProductRegisterSuccessDisplay
import com.zenrifen.app.R
import com.zenrifen.core.adapter.SimpleMenuAdapter
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.ktcservices.common.BaseKTCServicesScreen
import kotlin.math.abs
import org.koin.android.ext.android.inject

class ApplyCardSuccessActivity : BaseKTCServicesScreen<ViewBinding>() {
    val receiptService: ReceiptImageSaver by inject()
    val successNavigator: SuccessNavigator by inject()
    private var successDisplay: ProductRegisterSuccessDisplay? = null
    private var rowDetails: java.util.ArrayList<ItemRowDetailModel> = arrayListOf()
    /**
     * setUpViews and createReceipt cast binding to ApplyCardBinding, so this must keep returning
     * that type.
     */
    override fun getViewBinding(): ViewBinding = ApplyCardBinding.inflate(layoutInflater)
    /**
     * One adapter instance serves both the visible list and the receipt copy, because
     * populateViews assigns it to each binding it fills.
     */
    private val rowDetailAdapter by lazy { SimpleMenuAdapter() }
    /**
     * The body is empty and there is no super call, so the system back action does nothing on this
     * screen.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

    override fun setUpViews() {
        super.setUpViews()
        initCustomToolbar(type = "NO_BACK")
        val doneButton = (binding as ApplyCardBinding).btnDone
        val slop = ViewConfiguration.get(doneButton.context).scaledTouchSlop
        // downX and downY are captured by the listener, so the down position is still there when
        // the up event of the same gesture is handled.
        var downX = 0f
        doneButton.isClickable = true
        var downY = 0f
        // Returning true for the down event keeps the gesture coming to this listener so the up
        // event arrives; every event except a moved release is consumed.
        doneButton.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        // Example with a slop of 8: down at (100, 50) and up at (112, 52) is a
                        // horizontal move of 12, above 8, so nothing happens; up at (104, 55)
                        // navigates.
                        val isMoved = abs(event.x - downX) > slop || abs(event.y - downY) > slop
                        if (isMoved) {
                            return false
                        }
                        // The done button leaves the flow through the navigator's message route.
                        successNavigator.showMessage(this@ApplyCardSuccessActivity, isFlag = false)
                    }
                }
                return true
            }
        })

        // The literal keys equal the companion constants. A missing list gives an empty list, and
        // a missing display leaves successDisplay null.
        rowDetails = intent?.getParcelableArrayListExtra("EXTRA_ROW_DETAIL_LIST") ?: arrayListOf()
        successDisplay = intent?.getParcelableExtra("EXTRA_SUCCESS_DISPLAY")
        populateViews(binding as ApplyCardBinding)
        if (isRecreated) {
            // A recreated activity does not save again.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            createReceipt()
        } else if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            createReceipt()
        } else {
            // Code 1204 must match the check in onRequestPermissionsResult, or a granted request
            // never saves.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1204
            )
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Saves only when the code matches and the first result is a grant; a denial or an empty
        // result saves nothing and shows nothing.
        if (requestCode == 1204 &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            createReceipt()
        }
    }

    private fun createReceipt() {
        // After a successful save the toolbar shows the AAC_046 message; the saved Uri is not
        // used.
        val onSaved: (Uri) -> Unit = {
            showToolbarSuccessDialog(getString(R.string.AAC_046))
        }
        // Failures to save the receipt are not reported to the user
        val onSaveFailed: (String) -> Unit = {
        }
        // The capture uses a layout that is never attached to the window, with software rendering
        // on its root and the done button hidden, so the picture has no button.
        val screenshotViewBinding = ApplyCardBinding.inflate(layoutInflater)
        screenshotViewBinding.root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        screenshotViewBinding.btnDone.hide()
        populateViews(screenshotViewBinding)
        // Capture and saving start on the main thread 500 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            receiptService.captureView(screenshotViewBinding.root, onSaved, onSaveFailed)
        }, 500)
    }

    /**
     * Fills any ApplyCardBinding from the shared fields. With refNo "12345" the header is the
     * AAC_038 text, a space and 12345; a null display leaves only the text and a trailing space.
     */
    private fun populateViews(binding: ApplyCardBinding) {
        binding.header.setRefCodeText(
            getString(R.string.AAC_038) + " " + successDisplay?.refNo.orEmpty()
        )
        binding.tvProductName.text = successDisplay?.productName
        binding.ivCard.loadImage(url = successDisplay?.imageUrl)
        binding.rvRowDetails.adapter = rowDetailAdapter
        rowDetailAdapter.submitList(rowDetails)
    }

    companion object {
        const val EXTRA_ROW_DETAIL_LIST = "EXTRA_ROW_DETAIL_LIST"
        const val EXTRA_SUCCESS_DISPLAY = "EXTRA_SUCCESS_DISPLAY"
        const val DEFAULT_FLAGS = 0

    }
}
