/*
 * Shows the confirmation screen after a physical card is activated, and saves a copy of it as a
 * receipt image. setUpViews reads the activation result and the card from the launching intent
 * into two fields and fills the on-screen slip from them. It then saves the receipt right away,
 * asks for storage write permission first, or skips saving when the activity is recreated.
 * createReceipt fills a second, off-screen layout with the same values and hands its root view to
 * the injected saver after a delay, and onRequestPermissionsResult calls it once permission is
 * granted. finishFlow ends the screen by handing off to the injected navigator.
 */
package com.zenrifen.activatecard.ui.success

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.activate.BaseActivateActivity
import app.ui.binding.ActivateCardSuccessBinding2 as ActivateCardSuccessBinding
import binding.ActivatePhysicalCardSuccessBinding
import app.card.CardInfo2 as CardInfo
import com.zenrifen.app.R
import com.zenrifen.core.receipt.ReceiptImageSaver
import com.zenrifen.core.util.expandShortYear
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.widget.HeaderSlipView
import com.zenrifen.core.widget.ItemRowView
import kotlin.jvm.internal.Ref
import app.model.slider.ActivateCardSuccessDisplay
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.inject

class ActivatePhysicalCardSuccessActivity :
    BaseActivateActivity<ActivatePhysicalCardSuccessBinding>() {

    companion object {
        /**
         * Used as the index of the first grant result when the storage permission answer comes
         * back.
         */
        const val DEFAULT_CODE: Int = 0
    }

    val successNavigator: SuccessNavigator by inject()

    /**
     * Read from the intent in setUpViews. When it is null, the slip values are not filled and no
     * receipt is saved, because both paths are wrapped in let on it.
     */
    var activateResponse: ActivateCardSuccessDisplay? = null

    /**
     * Supplies the card image, name, number, limit and expiry for both the screen and the receipt.
     * When it is null, those fields get null text or empty strings, and finishFlow cannot open the
     * card detail.
     */
    var cardDisplay: CardInfo? = null

    val receiptManager: ReceiptImageSaver by inject()

    /**
     * Inflates the layout without a parent and looks up each required child in a fixed order,
     * storing the id being looked up in missingId before each lookup. The first lookup that
     * returns null falls out of the nested ifs, so missingId still names that view when the
     * exception reports its resource name. Some children, such as the caution icon, the dividers
     * and the receipt container, are only checked for presence and are not passed into the
     * binding.
     */
    override fun getViewBinding(): ActivatePhysicalCardSuccessBinding {
        val view = layoutInflater.inflate(R.layout.activity_activate_physical_card_success, null, false)
        var missingId = R.id.btnClose
        val btnClose = ViewBindings.findChildViewById<Button>(view, missingId)
        if (btnClose != null) {
            missingId = R.id.btnSettingAtmPin
            val btnSettingAtmPin = ViewBindings.findChildViewById<Button>(view, missingId)
            if (btnSettingAtmPin != null) {
                missingId = R.id.ivCard
                val ivCard = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                if (ivCard != null) {
                    missingId = R.id.ivCaution
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) != null) {
                        missingId = R.id.layoutCaution
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                            missingId = R.id.layoutHeaderSlip
                            val layoutHeaderSlip = ViewBindings.findChildViewById<HeaderSlipView>(view, missingId)
                            if (layoutHeaderSlip != null) {
                                missingId = R.id.layoutReceipt
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                                    missingId = R.id.tvCardName
                                    val tvCardName = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                                    if (tvCardName != null) {
                                        missingId = R.id.tvCardNo
                                        val tvCardNo = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                                        if (tvCardNo != null) {
                                            missingId = R.id.tvCaution
                                            val tvCaution = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                                            if (tvCaution != null) {
                                                missingId = R.id.tvExpireDate
                                                val tvExpireDate = ViewBindings.findChildViewById<ItemRowView>(view, missingId)
                                                if (tvExpireDate != null) {
                                                    missingId = R.id.tvHolderName
                                                    val tvHolderName = ViewBindings.findChildViewById<ItemRowView>(view, missingId)
                                                    if (tvHolderName != null) {
                                                        missingId = R.id.tvTransactionDate
                                                        val tvTransactionDate =
                                                            ViewBindings.findChildViewById<ItemRowView>(view, missingId)
                                                        if (tvTransactionDate != null) {
                                                            missingId = R.id.vDivider
                                                            if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                                                                missingId = R.id.vDivider2
                                                                if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                                                                    return ActivatePhysicalCardSuccessBinding(
                                                                        view as ConstraintLayout, btnClose,
                                                                        btnSettingAtmPin, ivCard, layoutHeaderSlip,
                                                                        tvCardName, tvCardNo, tvCaution,
                                                                        tvExpireDate, tvHolderName, tvTransactionDate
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
                    }
                }
            }
        }
        // Reached only when a lookup above failed; a layout missing btnClose reports that id,
        // since it is checked first.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    override fun setUpViews() {
        initCustomToolbar(type = "NO_BACK")
        val mViewBinding = binding

        // The extras are read before any view is filled, so createReceipt and finishFlow, which
        // run later, can use these fields.
        activateResponse = intent.getParcelableExtra("EXTRA_ACTIVATE_CARD_RESPONSE")
        cardDisplay = intent.getParcelableExtra("EXTRA_CARD_LIST_DISPLAY")

        activateResponse?.let { response ->
            mViewBinding.layoutHeaderSlip.setStatusText(
                getString(R.string.APHY_28)
            )

            mViewBinding.layoutHeaderSlip.setRefCodeText(
                getString(R.string.APHY_29) + " " + response.referenceCode.orEmpty()
            )

            mViewBinding.ivCard.loadImage(cardDisplay?.imageUrl)
            mViewBinding.tvCardName.text = cardDisplay?.cardName
            mViewBinding.tvCardNo.text = cardDisplay?.cardNo

            mViewBinding.tvHolderName.setTitle(getString(R.string.APHY_12))
            // The holder-name row shows the credit limit, falling back to an empty string when the
            // card or its limit is null.
            mViewBinding.tvHolderName.setAmount(cardDisplay?.creditLimit ?: "")

            mViewBinding.tvExpireDate.setTitle(getString(R.string.APHY_13))
            // The expiry passes through expandShortYear only when present; a null card or expiry
            // yields an empty string.
            mViewBinding.tvExpireDate.setAmount(cardDisplay?.expiry?.expandShortYear().orEmpty())

            mViewBinding.tvTransactionDate.setTitle(getString(R.string.APHY_30))
            mViewBinding.tvTransactionDate.setAmount(response.transactionDateTime ?: "")

            // Saving is chosen in this order. A recreated activity saves nothing. On API 31 (S)
            // and later it saves without asking. On older versions it saves only if
            // WRITE_EXTERNAL_STORAGE is already granted; otherwise it requests it with code 1204
            // and waits for onRequestPermissionsResult.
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
                } else
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1204
                    )
            }
        }

        // scaledTouchSlop is the distance in pixels a touch may move and still count as a tap on
        // this device. It goes to the button's touch listener with two fresh float holders, and
        // the button is made clickable while the second holder is built.
        val btnSettingAtmPinValue = ViewConfiguration.get(this).scaledTouchSlop
        mViewBinding.btnSettingAtmPin.setOnTouchListener(
            ActivatePhysicalCardTouchListener(
                Ref.FloatRef(), Ref.FloatRef().also { mViewBinding.btnSettingAtmPin.isClickable = true }, btnSettingAtmPinValue,
                mViewBinding.btnSettingAtmPin, this
            )
        )

        // Same wiring as the ATM PIN button, but with a different listener class.
        val btnCloseValue = ViewConfiguration.get(this).scaledTouchSlop
        mViewBinding.btnClose.setOnTouchListener(
            ActivateButtonTouchListener(
                Ref.FloatRef(), Ref.FloatRef().also { mViewBinding.btnClose.isClickable = true },
                btnCloseValue, mViewBinding.btnClose, this
            )
        )

        // SPAN TEXT BELOW
        val textCaution = getString(R.string.APHY_31)
        val text = SpannableString(textCaution)
        val clickActivatePhysicalCard = ActivateCardLinkSpan(this)
        // Finds the first single-quoted part of the caution text. For "Read 'terms' now" the match
        // is "'terms'", linkStart is 5 and linkEnd is 12, so the span covers 6 to 11: the word
        // without its quotes.
        val match = Regex("'([^']*)'").find(textCaution)
        val linkStart = textCaution.indexOf(match?.value.orEmpty())
        val linkEnd = linkStart + match?.value.orEmpty().length

        // With no quoted part, the empty value is found at index 0, so linkStart is 0, no span is
        // set and the text is shown unlinked.
        if (linkStart > 0 && linkEnd > 0) {
            text.setSpan(
                clickActivatePhysicalCard,
                linkStart + 1,
                linkEnd - 1,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        mViewBinding.tvCaution.text = text
        // LinkMovementMethod makes the span react to taps, and the transparent highlight hides the
        // colored box shown while a link is pressed.
        mViewBinding.tvCaution.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.tvCaution.highlightColor = Color.TRANSPARENT
    }

    /**
     * Builds the receipt from a separate binding that is never attached to this window, filled
     * with the same header, card and date values as the screen slip. Does nothing when
     * activateResponse is null.
     */
    fun createReceipt() {
        activateResponse?.let { response ->
            val onSuccess: (Uri) -> Unit = {
                showToolbarSuccessDialog(getString(R.string.APHY_27))
            }
            // Errors while saving the receipt are ignored
            val onError: (String) -> Unit = {
            }
            val receiptBinding = ActivateCardSuccessBinding.inflate(layoutInflater)
            receiptBinding.apply {
                rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                /** Header Slip **/
                layoutHeaderSlip.apply {
                    setStatusText(getString(R.string.APHY_28))
                    setRefCodeText("${getString(R.string.APHY_29)} ${response.referenceCode.orEmpty()}")
                }
                /** Card Information **/
                ivCard.loadImage(cardDisplay?.imageUrl)
                tvCardName.text = cardDisplay?.cardName
                tvCardNo.text = cardDisplay?.cardNo

                // In the receipt layout, tvCardType carries the credit limit and tvCardNumber the
                // expiry, matching the screen's holder-name and expiry rows.
                tvCardType.apply {
                    setTitle(getString(R.string.APHY_12))
                    setAmount(cardDisplay?.creditLimit ?: "")
                }

                tvCardNumber.apply {
                    setTitle(getString(R.string.APHY_13))
                    setAmount(
                        cardDisplay?.expiry?.expandShortYear().orEmpty()
                    )
                }

                tvTransactionDate.apply {
                    setTitle(getString(R.string.APHY_30))
                    setAmount(response.transactionDateTime ?: "")
                }
            }
            // Saves the receipt layout as an image after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs 500 ms after the receipt views are filled, on the main looper. The saver
                // gets the root view and both callbacks, so a Uri result shows the success dialog
                // and an error string is dropped.
                receiptManager.captureView(receiptBinding.rootView, onSuccess, onError)
            }, 500L)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request made in setUpViews (code 1204) is handled. An empty result array, which
        // Android returns when the request is interrupted, or a denial leaves the receipt unsaved.
        if (requestCode == 1204) {
            if (grantResults.isNotEmpty() && grantResults[DEFAULT_CODE] == PackageManager.PERMISSION_GRANTED)
                createReceipt()
        }
    }

    /**
     * When isGoToCardDetail is true, asks the navigator to open the account for the current card,
     * and opens nothing if cardDisplay is null. Otherwise it asks the navigator to show its
     * message. Either way the activity then finishes, which is how this screen is left, since back
     * presses are ignored.
     */
    fun finishFlow(isGoToCardDetail: Boolean) {
        successNavigator.run {
            if (isGoToCardDetail) {
                cardDisplay?.let { this@run.openAccount(this@ActivatePhysicalCardSuccessActivity, it, true) }
            } else {
                this.showMessage(this@ActivatePhysicalCardSuccessActivity, true)
            }
        }
        finish()
    }
}
