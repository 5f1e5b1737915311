/*
 * Shows a physical card's details and lets the user slide a button to ask the view model to send
 * an OTP for card activation. The OTP result is handled in the observer: status "0000" opens the
 * OTP screen through the navigator, and every other status is routed by its message code to a
 * bottom sheet, some of which also switch the screen into its locked state. The locked state swaps
 * the slide button for a contact button whose own touch listener dials the contact number. That
 * number is chosen in setUpViews from stored contacts and card types and written back to
 * preferences, where dialContactCenter reads it.
 */
package com.zenrifen.activatecard.ui.input

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.activate.BaseActivateActivity
import app.card.CardInfo2
import app.card.otp.CardActiveSendOtpResponseDisplay
import app.ktc.contact.KtcContact as ContactInfo
import lifecycle.observeResult
import app.navigation2.AppNavigator
import app.store.AppPreferences
import app.ui.binding.ActivityActivatePhysicalCardBinding
import com.zenrifen.app.R
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.expandShortYear
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.core.util.toTelUri
import com.zenrifen.core.widget.LabelValueView
import com.zenrifen.core.widget.SlideToConfirmButton
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivatePhysicalCardActivity : BaseActivateActivity<ActivityActivatePhysicalCardBinding>(){

    private val viewModel: ActivateCardInputViewModel by viewModel()

    val prefs: AppPreferences by inject()

    val onboardRouter: AppNavigator by inject()

    /**
     * Read from the intent in setUpViews. While it is null, no card details are filled in, sliding
     * sends no OTP, and a successful OTP response opens nothing.
     */
    var cardInfo: CardInfo2? = null
    /**
     * Replaced only when setUpViews finds at least one matching contact. Dialling reads
     * prefs.ktcContactNum, not this field.
     */
    var contactNumber = "+6600000000"

    companion object {
        const val DEFAULT_STATUS = 0
        /**
         * Declared in the companion object as extension functions, so they are called as members
         * of the activity, including from TapClickTouchListener through its activity reference. A
         * null stored number becomes an empty string before it is turned into a tel URI.
         */
        fun ActivatePhysicalCardActivity.dialContactCenter() = startActivity(Intent(Intent.ACTION_DIAL, prefs.ktcContactNum.orEmpty().toTelUri()))
        fun ActivatePhysicalCardActivity.showErrorDialog(title: String, subTitle: String? = null, positiveText: String = getString(R.string.AC_016)) {
            ErrorBottomSheet(
                showBackButton = false,
                title = title,
                subTitle = subTitle,
                positiveText = positiveText
            ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
        }
    }

    /**
     * Builds the binding by hand. Each required view is looked up in turn, and the first one that
     * is missing stops the lookups.
     */
    override fun getViewBinding(): ActivityActivatePhysicalCardBinding {
        val view = layoutInflater.inflate(R.layout.activity_activate_physical_card, null, false)
        // Id of the view being looked up, named in the error when it is missing
        var id = R.id.btnContact
        // Each return@run leaves this block with id still set to the view that was not found, so
        // control falls through to the throw. For example, a missing ivCard leaves id at
        // R.id.ivCard, and the message names that resource. Some lookups keep no result and serve
        // only to check that the view exists.
        run {
            val btnContact = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.btnNext
            val btnNext = ViewBindings.findChildViewById<SlideToConfirmButton>(view, id) ?: return@run
            id = R.id.clCard
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.ivCard
            val ivCard = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivCheckCard
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.layoutButton
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.layoutCardDetail
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.layoutCardInfo
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.layoutCardLock
            val layoutCardLock = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.layoutCheckCard
            val layoutCheckCard = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.tvActivatePhysicalCard
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvCardName
            val tvCardName = ViewBindings.findChildViewById<LabelValueView>(view, id) ?: return@run
            id = R.id.tvCardNo
            val tvCardNo = ViewBindings.findChildViewById<LabelValueView>(view, id) ?: return@run
            id = R.id.tvCheckCard
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvExpireDate
            val tvExpireDate = ViewBindings.findChildViewById<LabelValueView>(view, id) ?: return@run
            id = R.id.tvHolderName
            val tvHolderName = ViewBindings.findChildViewById<LabelValueView>(view, id) ?: return@run
            id = R.id.tvTitleCardLock
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            return ActivityActivatePhysicalCardBinding(
                view as ConstraintLayout,
                btnContact,
                btnNext,
                ivCard,
                layoutCardLock,
                layoutCheckCard,
                tvCardName,
                tvCardNo,
                tvExpireDate,
                tvHolderName
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")
        // The card arrives under the "EXTRA_CARD_NUMBER" key even though it is a whole CardInfo2
        // object.
        cardInfo = intent.getParcelableExtra("EXTRA_CARD_NUMBER")
        // A card that arrives locked shows the lock layout straight away, before the card fields
        // are filled.
        if (intent.getBooleanExtra("EXTRA_IS_LOCK", false)) {
            showCardLockState()
        }
        cardInfo?.let {
            binding.apply {
                ivCard.loadImage(it.imageUrl)
                tvCardName.setValue(it.cardName)
                tvHolderName.setValue(it.holderName)
                tvCardNo.setValue(it.cardNoMask)
                // A null expiry shows as an empty string instead of being passed on.
                tvExpireDate.setValue(it.expiry?.expandShortYear() ?: "")
            }
        }
        binding.btnNext.setOnSlide {
            cardInfo?.let { info ->
                viewModel.sendOtp(info.cardNumber ?: "", "ACTIVE_PHYSICAL_CARD")
            }
        }

        // Collects the contacts whose product id matches a card product, the first one after sorting is used
        val physicalContactAlts = prefs.ktcContactList.filterNotNull()
        val cardTypeList = prefs.cardTypeList.filterNotNull()
        val physicalContacts = mutableListOf<ContactInfo>()
        // Visits every product item of every group of every card type and adds each stored contact
        // whose productId passes the contains check. A contact that matches several items is added
        // once per match, so the list can hold duplicates.
        for (cardInfo in cardTypeList) {
            for (cardData in cardInfo.group) {
                cardData.lists?.forEach { item ->
                    physicalContacts.addAll(physicalContactAlts.filter { contact ->
                        contact.productId?.contains(item.productId.toString()) == true
                    })
                }
            }
        }
        // With no match, preferences are left as they were, so dialling keeps using whatever
        // number was stored before.
        if (physicalContacts.isNotEmpty()) {
            if (physicalContacts.size > 1) {
                physicalContacts.sortWith(ItemOrderComparatorAlt())
            }
            for (contact in physicalContacts) println(contact)
            contactNumber = physicalContacts.firstOrNull()?.phoneNumber.toString()
            // Storing the number in preferences is what makes dialContactCenter dial the contact
            // chosen here.
            prefs.ktcContactNum = contactNumber
        }
    }

    override fun observeViewModel() {
        // Receives the result of sendOtp. Only the onSuccess branch is given here, so every other
        // outcome is left to handleResponse.
        viewModel.sendOtpResult.observeResult(this) { res ->
            handleResponse(
                res, onSuccess = {
                    if (it.status == "0000") {
                        val otpResp = CardActiveSendOtpResponseDisplay(
                            it.status,
                            it.otpRefNo,
                            it.mobileNo,
                            it.otpSystemRefNo,
                            it.cardNumber
                        )

                        cardInfo?.let { card ->
                            onboardRouter.openActivatePhysical(
                                this@ActivatePhysicalCardActivity,
                                otpResp,
                                message = if (!it.cardNumber.isNullOrEmpty()) { it.cardNumber ?: "" }  else { card.cardNumber ?: "" },
                                card
                            )
                        }
                    }
                    else {
                        // Each message code with its own case shows a fixed bottom sheet. Any code
                        // without a case falls to the else branch, which uses the server message
                        // when there is one.
                        val retMsgCode = it.retMsgCode
                        var retMessage = it.retMessage ?: ""
                        when (retMsgCode) {
                            "CCMDW00201" -> {
                                ErrorBottomSheet(
                                    showBackButton = false,
                                    icon = R.drawable.ic_error_pin,
                                    title = getString(R.string.AC_050),
                                    subTitle = getString(R.string.AC_051),
                                    positiveText = getString(R.string.AC_052)
                                ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
                            }

                            "CCMDW00202" -> {
                                // Switches to the locked layout before the sheet appears, so the
                                // contact button is already showing behind it.
                                showCardLockState()
                                showErrorCardLocked(getString(R.string.AC_053), getString(R.string.AC_054), getString(R.string.AC_055), getString(R.string.AC_052))
                            }

                            "CCSOA00016" -> {
                                showCardLockState()
                                showErrorCardLocked(getString(R.string.AC_029), getString(R.string.AC_017), getString(R.string.AC_018), getString(R.string.AC_016))
                            }

                            "CCSOA03446" -> {
                                // The positive button closes the activity, and no negative
                                // listener is set.
                                ErrorBottomSheet(
                                    showBackButton = false,
                                    title = retMessage,
                                    positiveText = getString(R.string.COMM_02),
                                    positiveListener = { this@ActivatePhysicalCardActivity.finish() },
                                    negativeListener = null
                                ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
                            }

                            "CRD0006" -> {
                                ErrorBottomSheet(
                                    showBackButton = false,
                                    title = getString(R.string.ERR_APHY_01),
                                    subTitle = getString(R.string.ERR_APHY_02),
                                    positiveText = getString(R.string.ERR_APHY_03),
                                    positiveListener = { this@ActivatePhysicalCardActivity.finish() },
                                    negativeListener = null
                                ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
                            }

                            else -> {

                                // An empty message falls back to the generic AC_014 and AC_015
                                // texts. Otherwise the message becomes the title, with COMM_02 on
                                // the button.
                                if (retMessage.isEmpty()) {
                                    showErrorDialog(getString(R.string.AC_014), getString(R.string.AC_015))
                                } else {
                                    showErrorDialog(title = retMessage, positiveText = getString(R.string.COMM_02))
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Can run more than once, from setUpViews, the OTP error codes or onActivityResult. Each call
     * installs a new touch listener with fresh start coordinates.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showCardLockState() {
        binding.layoutCheckCard.hide()
        binding.btnNext.hide()
        binding.layoutCardLock.show()
        binding.btnContact.show()

        val view = binding.btnContact
        val vc = ViewConfiguration.get(view.context)

        val touchSlop = vc.scaledTouchSlop
        // Ref.FloatRef boxes let the listener remember the ACTION_DOWN position until the later
        // ACTION_MOVE and ACTION_UP events arrive.
        val startX = Ref.FloatRef()
        val startY = Ref.FloatRef().also { view.isClickable = true }

        view.setOnTouchListener(TapClickTouchListener(startX, startY, touchSlop, view, this))
    }

    /**
     * The positive button dials the contact number, and the negative text is shown with no
     * listener of its own.
     */
    private fun showErrorCardLocked(title: String, subTitle: String, positiveText: String, negativeText: String) {
        ErrorBottomSheet(
            showBackButton = false,
            icon = R.drawable.ic_error_pin,
            title = title,
            subTitle = subTitle,
            positiveText = positiveText,
            negativeText = negativeText,
            positiveListener = { dialContactCenter() }
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    // Dials the contact number on a tap that stays within the touch slop
    class TapClickTouchListener(
        private val startX: Ref.FloatRef,
        private val startY: Ref.FloatRef,
        private val touchSlop: Int,
        private val view: View,
        private val activity: ActivatePhysicalCardActivity
    ) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return when (event.action) {
                // Returning true on down is needed to receive the move and up events that follow.
                MotionEvent.ACTION_DOWN -> {
                    startX.element = event.x
                    startY.element = event.y
                    true
                }
                MotionEvent.ACTION_UP -> {
                    val diffX = abs(event.x - startX.element)
                    val diffY = abs(event.y - startY.element)
                    // A finger that moved more than touchSlop pixels on either axis ends as a
                    // consumed event with no dial.
                    if (diffX > touchSlop || diffY > touchSlop) {
                        return true
                    }

                    // When the window is obscured by another window, the up event is reported as
                    // not handled and nothing is dialled.
                    if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                        return false
                    }

                    val currentClickTime = System.currentTimeMillis()
                    val lastClickTime =  view.getViewTagValue()
                    // A repeated tap within 800 ms is ignored unless the view is checkable
                    if (currentClickTime - lastClickTime <= 800L) {
                        if (view !is Checkable) {
                            return true
                        }
                    }
                    view.setViewTagValue(currentClickTime)

                    (view as Button).run {
                        activity.dialContactCenter()
                    }
                    true
                }
                // Returns true while the pointer stays within the slop and false once it leaves
                // it.
                MotionEvent.ACTION_MOVE -> {
                    val diffX = abs(event.x - startX.element)
                    val diffY = abs(event.y - startY.element)
                    return !(diffX > touchSlop || diffY > touchSlop)

                }
                MotionEvent.ACTION_CANCEL -> true
                else -> false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Resets the slider on every result, so the slide button can be used again whatever the
        // outcome.
        binding.btnNext.resetSlider()
        // Only an OK result for request 1203 is inspected, and only through its extras. Of the two
        // flags, the OTP-exceeded one is checked first.
        if (resultCode == Activity.RESULT_OK && requestCode == 1203) {
            data?.extras?.run {
                if (getBoolean("EXTRA_DIGITAL_CARD_ACTIVATE_OTP_EXCEED")) {
                    ErrorBottomSheet(
                        showBackButton = false,
                        icon = R.drawable.ic_error_call_ktc_phone,
                        title = getString(R.string.APHY_19),
                        subTitle = getString(R.string.APHY_20),
                        positiveText = getString(R.string.APHY_21),
                        negativeText = getString(R.string.APHY_22),
                        positiveListener = { dialContactCenter() }
                    ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
                    // Runs straight after the sheet is shown, so the layout behind it is already
                    // locked.
                    showCardLockState()
                }
                else if (getBoolean("EXTRA_PHYSICAL_CARD_ACTIVATE_INCORRECT_EXPIRY")) {
                    showCardLockState()
                }
            }
        }
        else if (resultCode == 99) {
            finish()
        }
    }
}
