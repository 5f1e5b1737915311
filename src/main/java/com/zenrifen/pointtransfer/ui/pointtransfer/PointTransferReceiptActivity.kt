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
import android.support.v4.media.a_2
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.zenrifen.activatecard.ui.success.ReceiptTransitionRunnable
import com.zenrifen.app.R
import com.zenrifen.core.adapter.SimpleMenuAdapter
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.pointtransfer.common.BasePointTransferActivity
import app.binding.transfer.PointTransferReceiptBinding
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.v_2
import app.model.slider.ItemRowDetailModel
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.inject
import app.point.PointCardListDisplay

class PointTransferReceiptActivity : BasePointTransferActivity<PointTransferReceiptBinding>() {
    private var selectedCard: PointCardListDisplay? = null
    private val receiptManager by inject<ReceiptImageSaver>()
    val homeNavigator: SuccessNavigator by inject()
    private var refCode = ""
    private var rowDetails: ArrayList<ItemRowDetailModel> = arrayListOf()
    private val rowDetailAdapter by lazy {
        SimpleMenuAdapter()
    }

    override fun getViewBinding(): ViewBinding { return PointTransferReceiptBinding.inflate(layoutInflater) }
    override fun init() {
        super.init()
        // These keys must match the ones written in ReceiptIntents.createIntent. A missing ref
        // code becomes "" and a missing row list becomes empty.
        selectedCard = intent?.getParcelableExtra("EXTRA_SELECTED_CARD")
        rowDetails = intent?.getParcelableArrayListExtra<ItemRowDetailModel>("EXTRA_ROW_DETAIL_LIST") ?: arrayListOf()
        refCode = intent?.getStringExtra("EXTRA_REF_CODE") ?: ""
    }
    override fun observeViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, so a recreated activity logs page_load again.
        AnalyticsTracker.track(this, "track_event", mapOf(
            Pair("event_category", "point_transfer"),
            Pair("event_action", "page_load"),
            Pair("event_label", "transfer_success"),
        ))
    }

    /**
     * Back does nothing here. The done button's touch listener is what finishes this screen.
     */
    override fun onBackPressed() {}

    override fun setUpViews() {
        initCustomToolbar(backType = "NO_BACK")
        // Without a card, the ref code header and card fields stay unset. The row list below is
        // still shown.
        selectedCard?.let {
            binding.headerSlipView.setRefCodeText("${getString(R.string.PTRN_024)} ${refCode}")
            binding.ivCardArtwork.loadImage(it.cardImage)
            binding.cardNameText.text = it.cardName
            binding.cardNumberText.text = v_2.p(it.cardNo)
        }

        binding.slipList.adapter = rowDetailAdapter
        rowDetailAdapter.submitList(rowDetails)

        // Closes the screen on a tap that stays within the touch slop
        val doneButton = binding.btnDone
        val touchSlop = a_2.c(doneButton)
        val downX = Ref.FloatRef()
        val downY = a_2.v(doneButton, true)
        doneButton.setOnTouchListener(ClickDebounceListener(downX, downY, touchSlop, doneButton, this))

        // From API 31 (S) the receipt is built without a storage permission. Below that,
        // WRITE_EXTERNAL_STORAGE must already be granted, or it is requested with request code
        // 1204.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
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

    private fun createReceipt() {
        val successAction: (Uri) -> Unit = {
            showToolbarSuccessDialog(getString(R.string.PTRN_018))
        }
        // Failure is ignored
        val failedAction: (String) -> Unit = {
        }

        // A second copy of the layout is inflated and never set as this activity's content. It is
        // filled with the same card and rows as the visible one, with the done button hidden. It
        // then goes to ReceiptTransitionRunnable 500 ms later, together with the success and
        // failure callbacks.
        PointTransferReceiptBinding.inflate(this.layoutInflater).apply {
            rootLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            btnDone.hide()
            selectedCard?.let {
                val refCodeText = "${getString(R.string.PTRN_024)} ${refCode}"
                headerSlipView.setRefCodeText(refCodeText)
                ivCardArtwork.loadImage(it.cardImage)
                cardNameText.text = it.cardName
                cardNumberText.text = v_2.p(it.cardNo)

            }
            slipList.adapter = rowDetailAdapter
            rowDetailAdapter.submitList(rowDetails)

            Handler(Looper.getMainLooper()).postDelayed(
                ReceiptTransitionRunnable(
                    this@PointTransferReceiptActivity,
                    this,
                    successAction,
                    failedAction,
                    8,
                ), 500,
            )
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    object ReceiptIntents {
        @JvmStatic
        fun createIntent(
            context: Context?,
            selectedCard: PointCardListDisplay?, 
            detailList: ArrayList<ItemRowDetailModel>, 
            refCode: String?
        ) = Intent(context, PointTransferReceiptActivity::class.java).apply {
            // These keys must match the ones read in init.
            putExtra("EXTRA_SELECTED_CARD", selectedCard)
            putParcelableArrayListExtra("EXTRA_ROW_DETAIL_LIST", detailList)
            putExtra("EXTRA_REF_CODE", refCode)
        }
    }
}
