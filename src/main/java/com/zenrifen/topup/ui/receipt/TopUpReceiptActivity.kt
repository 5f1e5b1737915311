/*
 * Shows the top-up receipt for a selected card and saves an image of it. setUpViews reads the
 * card, the detail rows and the reference code from intent extras into fields, then fills the
 * on-screen slip and attaches the custom touch listeners to both buttons. Unless the activity was
 * recreated, it then starts the save. saveReceipt inflates a separate slip layout off screen,
 * fills it from the same fields and captures it half a second later. Those fields must therefore
 * be set before it runs, including when onRequestPermissionsResult reaches it later. On Android 12
 * and above the save runs at once; below that it needs ATMPinReceiptActivity.STORAGE_PERMISSIONS
 * first.
 */
package com.zenrifen.topup.ui.receipt

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.card.CardInfo2

import com.zenrifen.app.R
import com.zenrifen.core.adapter.SimpleMenuAdapter
import com.zenrifen.core.ui.InfoItemAdapter
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.widget.HeaderSlipView
import com.zenrifen.dashboard.ui.atmpin.PermissionRequester
import com.zenrifen.topup.common.BaseTopUpActivity

import com.zenrifen.dashboard.ui.atmpin.ATMPinReceiptActivity

import databinding.ActivityTopUpReceiptBinding
import databinding.LayoutTopUpReceiptSlipBinding

import app.model.slider.ItemRowDetailModel

import java.util.ArrayList

import kotlin.jvm.internal.Ref
import com.zenrifen.core.util.FormatUtils
import android.view.ViewConfiguration

import app.navigation2.AppNavigator

import org.koin.android.ext.android.inject

import permissions.dispatcher.PermissionUtils

import app.slip.model.SlipModel

class TopUpReceiptActivity : BaseTopUpActivity<ViewBinding>() {

    companion object {
        /**
         * This request code is sent with the storage permission request and is the only one
         * onRequestPermissionsResult handles.
         */
        const val PERMISSION_REQUEST_CODE = 0
    }

    /**
     * Injected lazily through Koin, so it is resolved on first access.
     */
    val navigator: AppNavigator by inject()
    private val rowDetailAdapter by lazy { SimpleMenuAdapter() }
    /**
     * Rows from the intent that back both the on-screen list and the saved slip.
     */
    private var rowDetails: ArrayList<ItemRowDetailModel> = arrayListOf()
    private var refCode: String = ""
    /**
     * Null when the extra is missing or is not a CardInfo2; then the header, artwork, name and
     * number stay unset on both slips.
     */
    private var selectedCard: CardInfo2? = null

    // Binds the screen's views, failing when a required view is missing
    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_top_up_receipt, null, false)
        // id always holds the view being looked up, so the exception after the chain names the
        // first missing one. For example, a missing tvCardName reports the resource name of
        // R.id.tvCardName.
        var id = R.id.btnDone
        val btnDone = ViewBindings.findChildViewById<Button>(view, id)
        if (btnDone != null) {
            id = R.id.btnGoToPrepaid
            val btnGoToPrepaid = ViewBindings.findChildViewById<Button>(view, id)
            if (btnGoToPrepaid != null) {
                id = R.id.clCardInfo
                // clCardInfo, layoutSlip, llButton and vDivider are only checked for presence;
                // none is passed to the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                    id = R.id.headerSlipView
                    val headerSlipView = ViewBindings.findChildViewById<HeaderSlipView>(view, id)
                    if (headerSlipView != null) {
                        id = R.id.ivCardArtwork
                        val ivCardArtwork = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                        if (ivCardArtwork != null) {
                            id = R.id.layoutSlip
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                                id = R.id.llButton
                                if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) != null) {
                                    id = R.id.rvSlipList
                                    val rvSlipList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                    if (rvSlipList != null) {
                                        id = R.id.tvCardName
                                        val tvCardName = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                        if (tvCardName != null) {
                                            id = R.id.tvCardNumber
                                            val tvCardNumber =
                                                ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                            if (tvCardNumber != null) {
                                                id = R.id.vDivider
                                                if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                                    // The root must be a ConstraintLayout, or this cast
                                                    // throws ClassCastException.
                                                    return ActivityTopUpReceiptBinding(
                                                        view as ConstraintLayout,
                                                        btnDone,
                                                        btnGoToPrepaid,
                                                        headerSlipView,
                                                        ivCardArtwork,
                                                        rvSlipList,
                                                        tvCardName,
                                                        tvCardNumber
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The save runs only when every requested permission was granted; after a denial nothing
        // is saved.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                saveReceipt()
            } else {
                PermissionUtils.shouldShowRequestPermissionRationale(this, *ATMPinReceiptActivity.STORAGE_PERMISSIONS)
            }
        }
    }

    /**
     * Back does nothing here; the only finish() call for this screen is in the Done button's
     * listener.
     */
    override fun onBackPressed() {}

    override fun setUpViews() {
        super.setUpViews()
        initCustomToolbar(type = "NO_BACK")

        // API 33 added the typed getParcelableExtra, while older releases use the untyped form.
        // The as? cast yields null for a missing or mismatched extra.
        selectedCard = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra(
                "EXTRA_CARD_LIST_SELECTED", CardInfo2::class.java
            )
        } else {
            intent?.getParcelableExtra<Parcelable>("EXTRA_CARD_LIST_SELECTED")
        } as? CardInfo2

        // A missing list falls back to an empty one, so the adapters get no rows rather than null.
        rowDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableArrayListExtra(
                "EXTRA_ROW_DETAIL_LIST", ItemRowDetailModel::class.java
            )
        } else {
            intent?.getParcelableArrayListExtra<ItemRowDetailModel>("EXTRA_ROW_DETAIL_LIST")
        } ?: arrayListOf()

        // A missing reference code becomes empty, leaving the header text as the label followed by
        // a space.
        refCode = intent?.getStringExtra("EXTRA_REF_CODE").orEmpty()

        // The card views and the reference code are filled only when a card was passed. Each cast
        // needs getViewBinding to have returned an ActivityTopUpReceiptBinding.
        selectedCard?.let {
            (binding as ActivityTopUpReceiptBinding).headerSlipView
                .setRefCodeText("${getString(R.string.TUMI_024)} $refCode")
            (binding as ActivityTopUpReceiptBinding).ivCardArtwork.loadImage(it.artworkUrl)
            (binding as ActivityTopUpReceiptBinding).tvCardName.text = it.cardName
            (binding as ActivityTopUpReceiptBinding).tvCardNumber.text = FormatUtils.maskNumber(it.cardNumber)
        }

        (binding as ActivityTopUpReceiptBinding).rvSlipList.apply {
            adapter = rowDetailAdapter
        }
        rowDetailAdapter.submitList(rowDetails)

        // Touch slop and touch-down coordinates for each button's touch listener
        val btnDone = (binding as ActivityTopUpReceiptBinding).btnDone
        // scaledTouchSlop is in pixels for this display's density; movement beyond it makes the
        // listeners treat the press as a drag.
        val touchSlopDone = ViewConfiguration.get(btnDone.context).scaledTouchSlop
        val btnDoneDownX = Ref.FloatRef()
        // Each listener gets its own pair of holders, so the two buttons' down positions never
        // mix. isClickable is set as a side effect of creating the Y holder.
        val btnDoneDownY = Ref.FloatRef().also { btnDone.isClickable = true }
        btnDone.setOnTouchListener(
            DoneButtonTouchListener(
                downX = btnDoneDownX,
                downY = btnDoneDownY,
                touchSlop = touchSlopDone,
                view = btnDone,
                activity = this
            )
        )

        val btnGoToPrepaid = (binding as ActivityTopUpReceiptBinding).btnGoToPrepaid
        val touchSlopCP = ViewConfiguration.get(btnGoToPrepaid.context).scaledTouchSlop
        val btnCheckPointDownX = Ref.FloatRef()
        val btnCheckPointDownY = Ref.FloatRef().also { btnGoToPrepaid.isClickable = true }
        btnGoToPrepaid.setOnTouchListener(
            LoyaltyAppTouchListener(
                downX = btnCheckPointDownX,
                downY = btnCheckPointDownY,
                touchSlop = touchSlopCP,
                view = btnGoToPrepaid,
                activity = this
            )
        )

        // The SDK check comes before any permission check, so on Android 12 and above no storage
        // permission is checked or requested.
        if (isRecreated) {
            // A recreated activity does not save again.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            saveReceipt()
        } else if (PermissionUtils.hasSelfPermissions(this, *ATMPinReceiptActivity.STORAGE_PERMISSIONS)) {
            // Below Android 12 the save runs at once only if every storage permission is already
            // held.
            saveReceipt()
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *ATMPinReceiptActivity.STORAGE_PERMISSIONS)) {
            // When a rationale should be shown, PermissionRequester makes the request. Otherwise
            // the system request goes out with PERMISSION_REQUEST_CODE, and its result arrives in
            // onRequestPermissionsResult.
            PermissionRequester(this).requestPermissions()
        } else {
            ActivityCompat.requestPermissions(
                this@TopUpReceiptActivity,
                ATMPinReceiptActivity.STORAGE_PERMISSIONS,
                PERMISSION_REQUEST_CODE
            )
        }
        // Shown on every path, including denial or a pending request, and before the delayed save
        // runs. A recreated activity does not show it again.
        val message = getString(R.string.TUMI_028)
        if (!isRecreated) showToolbarSuccessDialog(message)
    }

    /**
     * Builds the slip in a fresh layout that is never attached to the window, fills it like the
     * on-screen one and posts the capture. It reads selectedCard, refCode and rowDetails, so it
     * relies on setUpViews having set them.
     */
    private fun saveReceipt() {

        // Both callbacks ignore their argument, so neither success nor failure of the capture
        // shows anything.
        val onShowSuccess = { _: Uri -> }

        val onShowError = { _: String -> }

        // Binds the receipt slip's views, failing when a required view is missing
        val view = layoutInflater.inflate(R.layout.layout_top_up_receipt_slip, null, false)
        // The same failing lookup chain as getViewBinding, except that this chain looks up no
        // buttons; id names the first missing view.
        var id = R.id.clCardInfo
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
            id = R.id.headerSlipView
            val headerSlipView = ViewBindings.findChildViewById<HeaderSlipView>(view, id)
            if (headerSlipView != null) {
                id = R.id.ivCardArtwork
                val ivCardArtwork = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (ivCardArtwork != null) {
                    id = R.id.layoutSlip
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                        id = R.id.rvSlipList
                        val rvSlipList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (rvSlipList != null) {
                            id = R.id.tvCardName
                            val tvCardName = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (tvCardName != null) {
                                id = R.id.tvCardNumber
                                val tvCardNumber = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (tvCardNumber != null) {
                                    id = R.id.vDivider
                                    if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                        val receiptViewBinding = LayoutTopUpReceiptSlipBinding(
                                            view as ConstraintLayout,
                                            headerSlipView,
                                            ivCardArtwork,
                                            rvSlipList,
                                            tvCardName,
                                            tvCardNumber
                                        )

                                        receiptViewBinding.apply {

                                            // Forces software rendering of the off-screen slip
                                            // before it is captured and saved.
                                            root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                                            selectedCard?.let {

                                                // The header text is built exactly as on screen, so
                                                // both slips show the same reference line.
                                                headerSlipView.setRefCodeText(
                                                    "${getString(R.string.TUMI_024)} $refCode"
                                                )
                                                ivCardArtwork.loadImage(it.artworkUrl)
                                                tvCardName.text = it.cardName
                                                tvCardNumber.text = FormatUtils.maskNumber(it.cardNumber)

                                            }

                                            rvSlipList.apply {
                                                adapter = InfoItemAdapter(

                                                    rowDetails.mapTo(ArrayList()) {
                                                        SlipModel(
                                                            title = it.title.orEmpty(),
                                                            value = it.value.orEmpty()
                                                        )
                                                    }
                                                )
                                            }

                                        }

                                        // The capture runs 500 ms later on the main thread, so
                                        // ReceiptImageSaver gets the slip as it stands then, not
                                        // as it was just after filling.
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            ReceiptImageSaver(this).captureView(
                                                receiptViewBinding.root,
                                                onShowSuccess,
                                                onShowError
                                            )
                                        }, 500)
                                        // Returning here skips the exception below, which runs
                                        // only when a lookup in the chain failed.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
