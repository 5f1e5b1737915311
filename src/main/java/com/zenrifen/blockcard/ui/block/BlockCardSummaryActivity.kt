/*
 * Shows the summary of a temporary block or release, taken from the "BLOCK_CARD_SUMMARY" extra. An
 * empty or missing transactionType marks a release, which shows BLCA_035 and hides the unblock
 * date. Any other value marks a block, which shows BLCA_018 and the unblock date. It also saves an
 * image of a receipt layout filled with the same values, using the same recreation, SDK and
 * permission checks as the success screen. The outcome of that save is shown by showReceiptResult.
 */
package com.zenrifen.blockcard.ui.block

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.BaseErrorActivity
import app.navigation2.ShareNavigator
import app.views.LayoutBlockCardReceiptBinding
import app.views.ReceiptResultBindingBase
import com.zenrifen.apilayer.repository.card.BlockCardResponse
import com.zenrifen.app.R
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.util.AnimationUtil
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject

class BlockCardSummaryActivity :
    BaseErrorActivity<ReceiptResultBindingBase>() {

    override fun getViewBinding(): ReceiptResultBindingBase =
        ReceiptResultBindingBase.inflate(layoutInflater)

    val dashboardRouter: ShareNavigator by inject()

    companion object {
            // Used by both capture callbacks of createReceipt. It sets the tip text and result
            // icon, then animates receiptLayout to the default_56 dimension in pixels. The
            // activity's binding must already be set when it runs.
            fun showReceiptResult(activity: BlockCardSummaryActivity, iconRes: Int, descriptionId: Int) {
                activity.binding.apply {
                    slipSaveTipsText.setText(descriptionId)
                    resultIcon.setImageResource(iconRes)
                    AnimationUtil.AnimationHelper.animateHeight(
                        receiptLayout,
                        activity.resources.getDimensionPixelSize(R.dimen.default_56)
                    )
                }
            }
        }


    /**
     * Success shows the small success icon with BLCA_017, and failure shows the small fail icon
     * with SET_020. The extra is read again from the intent. If it is absent, the layout is
     * captured without any summary values.
     */
    private fun createReceipt() {
        val onSuccess: (Uri) -> Unit = {
            showReceiptResult(
                this,
                R.drawable.ic_prompt_success_small,
                R.string.BLCA_017
            )
        }
        val onError: (String) -> Unit = {
            showReceiptResult(
                this,
                R.drawable.ic_prompt_fail_small,
                R.string.SET_020
            )
        }

        // Inflated with no parent and never attached; filled with the summary's values, then
        // captured at once, with no delay.
        val receiptBinding = LayoutBlockCardReceiptBinding.inflate(LayoutInflater.from(this))
        intent?.getParcelableExtra<BlockCardResponse>("BLOCK_CARD_SUMMARY")?.let { data ->
            receiptBinding.layoutHeaderSlip.setStatusText(getString(if (data.transactionType.isNullOrEmpty()) R.string.BLCA_035 else R.string.BLCA_018))
            receiptBinding.layoutHeaderSlip.setRefCodeText("${getString(R.string.BLCA_029)}: ${data.refCode.orEmpty()}")
            receiptBinding.tvCardName.text = data.cardType
            receiptBinding.tvCardNo.text = data.cardNumber
            receiptBinding.tvTransactionDate.setAmount(data.transactionDate.orEmpty())
        }
        val receipt = receiptBinding.root
        receipt.apply {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // A new ReceiptImageSaver is created and used at once; no reference to it is kept.
            ReceiptImageSaver(this@BlockCardSummaryActivity).captureView(this, onSuccess, onError)
        }
    }


    /**
     * Only delegates to the base class; the screen itself is filled in setUpViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setUpViews() {
        initCustomToolbar(toolbarText = getString(R.string.BLCA_001), type = "SIMPLE")
        hideToolbarBackAction()
        // Everything below depends on the extra, including the done button's touch listener and
        // the receipt save. Without the extra, the button gets no listener and nothing is saved.
        intent?.let { it ->
            it.getParcelableExtra<BlockCardResponse>("BLOCK_CARD_SUMMARY")?.let { data ->
                val isReleaseType = data.transactionType.isNullOrEmpty()
                if (isReleaseType) {
                    binding.headerSlip.setStatusText(getString(R.string.BLCA_035))
                    binding.dateToUnblockField.hide()
                } else {
                    binding.headerSlip.setStatusText(getString(R.string.BLCA_018))
                    binding.dateToUnblockField.apply {
                        setUnit(data.dateToUnblock.orEmpty())
                        show()
                    }
                }
                binding.headerSlip.setRefCodeText("${getString(R.string.BLCA_029)}: ${data.refCode.orEmpty()}")
                binding.cardTypeField.setAmount(data.cardType.orEmpty())
                binding.cardNumberField.setAmount(data.cardNumber.orEmpty())
                binding.transactionDateField.setAmount(data.transactionDate.orEmpty())

                // Attach the touch listener to the done button
                val finishButton = binding.finishButton
                // The touch slop and two empty float holders are passed to the listener, the same
                // way as on the success screen.
                val initialPosition = ViewConfiguration.get(finishButton.context).scaledTouchSlop
                val dX = Ref.FloatRef()
                finishButton.isClickable = true
                val dY = Ref.FloatRef()
                finishButton.setOnTouchListener(BlockCardSummaryTouchListener(dX, dY, initialPosition, finishButton, this))

                // The save runs only after the fields above are filled. The same request code,
                // 394, is handled in onRequestPermissionsResult.
                if (isRecreated) {
                    // A recreated activity does not save again.
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    createReceipt()
                } else {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        createReceipt()
                    } else {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            394
                        )
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Logs the same screen names as the success screen, once on every onStart.
        ScreenViewTracker.logScreenView(
            this,
            R.string.blockcard,
            R.string.blockcard_success
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The isNotEmpty check keeps grantResults[0] from throwing on the empty array that a
        // cancelled request returns.
        if (requestCode == 394 &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            createReceipt()
        }
    }
    /**
     * Suppresses the lint warning for skipping super. The back key therefore neither closes this
     * screen nor goes back.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

}
