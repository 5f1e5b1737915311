/*
 * Shows the success receipt after a point transfer. init reads the card, row details and reference
 * code from the extras written by ReceiptIntents.createIntent, and setUpViews fills the header,
 * card views and row list from them. The done button closes the screen through
 * ClickDebounceListener, and back presses are ignored. On first creation, createReceipt also saves
 * the receipt as an image. On Android 12 and later it saves at once; on older versions it saves
 * only once write-storage permission is held or granted under request code 1204.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer

import analytics.AnalyticsTracker
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewConfiguration
import kotlin.jvm.internal.Ref
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.adapter.SimpleMenuAdapter
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.pointtransfer.common.BasePointTransferActivity
import app.binding.transfer.PointTransferReceiptBinding
import com.zenrifen.core.util.FormatUtils
import app.model.slider.ItemRowDetailModel
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.inject
import app.point.PointCardListDisplay

class PointTransferReceiptActivity : BasePointTransferActivity<PointTransferReceiptBinding>() {
    private var selectedCard: PointCardListDisplay? = null
    val receiptManager by inject<ReceiptImageSaver>()
    /**
     * Public so ClickDebounceListener can show the success message and close this screen through
     * it.
     */
    val homeNavigator: SuccessNavigator by inject()
    private var refCode = ""
    private var rowDetails: ArrayList<ItemRowDetailModel> = arrayListOf()
    /**
     * One adapter instance is shared by the visible list and the offscreen copy built in
     * createReceipt.
     */
    private val rowDetailAdapter by lazy {
        SimpleMenuAdapter()
    }

    override fun getViewBinding(): PointTransferReceiptBinding { return PointTransferReceiptBinding.inflate(layoutInflater) }
    /**
     * Keys must match those written by ReceiptIntents. A missing card leaves the card views
     * unfilled in setUpViews, and a missing list or code becomes empty.
     */
    override fun init() {
        super.init()
        selectedCard = intent?.getParcelableExtra("EXTRA_SELECTED_CARD")
        rowDetails = intent?.getParcelableArrayListExtra<ItemRowDetailModel>("EXTRA_ROW_DETAIL_LIST") ?: arrayListOf()
        refCode = intent?.getStringExtra("EXTRA_REF_CODE") ?: ""
    }
    override fun observeViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.track(this, "track_event", mapOf(
            Pair("event_category", "point_transfer"),
            Pair("event_action", "page_load"),
            Pair("event_label", "transfer_success"),
        ))
    }

    /**
     * Left empty so back does nothing; the done button is the only way out this class provides.
     */
    override fun onBackPressed() {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code used in setUpViews triggers a save, and only when the first result
        // is a grant. A denial leaves the receipt unsaved without any message.
        if (requestCode == 1204 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createReceipt()
        }
    }

    override fun setUpViews() {
        initCustomToolbar(type = "NO_BACK")
        selectedCard?.let {
            binding.headerSlipView.setRefCodeText("${getString(R.string.PTRN_024)} ${refCode}")
            binding.cardArtwork.loadImage(it.cardImage)
            binding.cardNameText.text = it.cardName
            binding.cardNumberText.text = FormatUtils.maskNumber(it.cardNo)
        }

        binding.slipList.adapter = rowDetailAdapter
        rowDetailAdapter.submitList(rowDetails)

        // Closes the screen on a tap that stays within the touch slop
        val doneButton = binding.doneButton
        val touchSlop = ViewConfiguration.get(doneButton.context).scaledTouchSlop
        val downX = Ref.FloatRef()
        // The also block only makes the button clickable. downX and downY are shared with the
        // listener, which rewrites them on each down.
        val downY = Ref.FloatRef().also { doneButton.isClickable = true }
        doneButton.setOnTouchListener(ClickDebounceListener(downX, downY, touchSlop, doneButton, this))

        if(isRecreated) {
            // A recreated activity does not save again.
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 (Android 12) no storage permission is checked before saving.
            createReceipt()
        } else {
            //권한 체크
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                createReceipt()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1204)
            }
        }
    }

    /**
     * Called from setUpViews or after the permission grant. On success it shows a toolbar dialog
     * with the PTRN_018 string, and a failure message is dropped.
     */
    private fun createReceipt() {
        val successAction: (Uri) -> Unit = {
            showToolbarSuccessDialog(getString(R.string.PTRN_018))
        }
        // Failure is ignored
        val failedAction: (String) -> Unit = {
        }

        // A second copy of the layout is inflated and never set as this activity's content. It is
        // filled with the same card and rows as the visible one, with the done button hidden, and
        // captured 500 ms later with the success and failure callbacks.
        PointTransferReceiptBinding.inflate(this.layoutInflater).apply {
            rootLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            doneButton.hide()
            selectedCard?.let {
                val refCodeText = "${getString(R.string.PTRN_024)} ${refCode}"
                headerSlipView.setRefCodeText(refCodeText)
                cardArtwork.loadImage(it.cardImage)
                cardNameText.text = it.cardName
                cardNumberText.text = FormatUtils.maskNumber(it.cardNo)

            }
            // The same adapter is attached to this copy's list and given the same rows again.
            slipList.adapter = rowDetailAdapter
            rowDetailAdapter.submitList(rowDetails)

            Handler(Looper.getMainLooper()).postDelayed(
                { receiptManager.captureView(root, successAction, failedAction) }, 500,
            )
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Builds the intent whose extra keys init reads. A null selectedCard or refCode is turned by
     * init into no card and an empty code.
     */
    object ReceiptIntents {
        @JvmStatic
        fun createIntent(
            context: Context?,
            selectedCard: PointCardListDisplay?, 
            detailList: ArrayList<ItemRowDetailModel>, 
            refCode: String?
        ) = Intent(context, PointTransferReceiptActivity::class.java).apply {
            putExtra("EXTRA_SELECTED_CARD", selectedCard)
            putParcelableArrayListExtra("EXTRA_ROW_DETAIL_LIST", detailList)
            putExtra("EXTRA_REF_CODE", refCode)
        }
    }
}
