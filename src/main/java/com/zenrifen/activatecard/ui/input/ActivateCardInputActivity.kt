/*
 * Drives the card-activation input screen: it shows the card passed in the launching intent,
 * reacts to activation, OTP, physical-card and digital-activation results from two view models,
 * and routes to the success screen, the spending screen or an error sheet. setUpViews fills the
 * shared state: selectedCard from the intent extra, and contactNumber from the contact list saved
 * in preferences. The result observers in observeViewModel build their next screen from
 * selectedCard, and the dial and call actions use contactNumber. onActivityResult stores
 * activatedResponse and starts digital activation, and the observer for that result passes the
 * stored response on to the spending screen.
 */
package com.zenrifen.activatecard.ui.input

import app.activate.BaseActivateActivity
import analytics.AnalyticsTracker
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import android.widget.Checkable
import androidx.viewbinding.ViewBinding
import app.card.CardInfo2
import com.zenrifen.activatecard.ui.spending.ActivateCardSpendingActivity
import com.zenrifen.activatecard.ui.spending.ActivateCardSpendingViewModel
import com.zenrifen.activatecard.ui.success.ActivateCardSuccessActivity
import com.zenrifen.apilayer.repository.card.DigitalActiveRequest
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.lastClickTime
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.util.formatDate
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.core.util.toTelUri
import com.zenrifen.networks.model.Failure
import app.ktc.contact.KtcContact
import app.ui.binding.ActivateCardInputBinding
import lifecycle.observeResult
import app.model.slider.ActivateCardSuccessDisplay
import app.navigation2.AppNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.card.otp.CardActiveSendOtpResponseDisplay
import app.card.otp.CardActiveVerifyOtpResponseDisplay
import permission.PermissionUtils
import app.store.AppPreferences
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ActivateCardInputActivity : BaseActivateActivity<ActivateCardInputBinding>() {
    /**
     * Koin supplies both view models lazily. inputViewModel feeds four of the result streams
     * observed below, and spendingViewModel feeds only digitalActiveResult.
     */
    val inputViewModel: ActivateCardInputViewModel by viewModel()
    private val spendingViewModel: ActivateCardSpendingViewModel by viewModel()
    val prefs: AppPreferences by inject()
    val onboardRouter: AppNavigator by inject()
    /**
     * Set in setUpViews from the "EXTRA_CARD_NUMBER" extra. Every success path builds its intent
     * from this card, so when it is null no next screen opens, although the activation and
     * physical-card success branches still finish the activity.
     */
    private var selectedCard: CardInfo2? = null
    /**
     * Kept unless setUpViews finds a matching contact in preferences; it is the number used by
     * both handleCallKtc and the CALL_PHONE path in onRequestPermissionsResult.
     */
    private var contactNumber = "+6600000000"
    /**
     * Stays null until request 1203 returns successfully; it is then handed to the spending screen
     * when digital activation succeeds.
     */
    private var activatedResponse: CardActiveVerifyOtpResponseDisplay? = null

    override fun getViewBinding(): ActivateCardInputBinding = ActivateCardInputBinding.inflate(layoutInflater)

    override fun observeViewModel() {
        with(inputViewModel) {
            activateCardResult.observeResult(this@ActivateCardInputActivity) {
                // On error the loading view is dismissed before handleFailure picks the sheet to
                // show.
                handleResponse(it, onError = {
                    dismissLoadingView()
                    handleFailure(it.failure)
                    true
                }, onSuccess = { result ->
                    dismissLoadingView()
                    if (result.activateStatus == "000") {
                        // Only the exact status "000" counts as success here, not the wider
                        // successCodes list used for digital activation.
                        ScreenViewTracker.logScreenView(
                            this@ActivateCardInputActivity,
                            R.string.activate_card,
                            R.string.activate_card_confirmation
                        )
                        // The display copies every result field, so the next screen shows what the
                        // server returned rather than the card passed in the intent.
                        selectedCard?.let {
                            val activateCardSuccessDisplay = ActivateCardSuccessDisplay(
                                result.activateStatus,
                                result.referenceCode,
                                result.cardCreditLimit,
                                result.cardExpiryDate,
                                result.cardNumber,
                                result.cardType,
                                result.transactionDateTime,
                                result.cardNoMask,
                                result.productId
                            )
                            // Credit and corp cards go to the success screen when addPayGoBalance
                            // is true, otherwise to the spending screen with no OTP response.
                            // Every other type, for example "debit", goes straight to the success
                            // screen.
                            if (it.cardType == "credit" || it.cardType == "corp") {
                                if (it.addPayGoBalance)
                                    startActivity(
                                        ActivateCardSuccessActivity.Navigator.createIntent(
                                            this@ActivateCardInputActivity,
                                            activateCardSuccessDisplay,
                                            it
                                        )
                                    )
                                else
                                    startActivity(
                                        ActivateCardSpendingActivity.IntentFactory.create(
                                            this@ActivateCardInputActivity, it,
                                            null,
                                            activateCardSuccessDisplay
                                        )
                                    )
                            } else {
                                startActivity(
                                    ActivateCardSuccessActivity.Navigator.createIntent(
                                        this@ActivateCardInputActivity,
                                        activateCardSuccessDisplay,
                                        it
                                    )
                                )
                            }
                        }
                        // Runs whether or not a screen was started, so a null selectedCard still
                        // closes this screen.
                        finish()
                    } else
                        handleApiError(result.retMsgCode, result.retMessage ?: "")
                })
            }
            favCardResult.observeResult(this@ActivateCardInputActivity) {
            }
            // Unlike the other observers, this one passes only onSuccess and never dismisses the
            // loading view.
            sendOtpResult.observeResult(this@ActivateCardInputActivity) {
                handleResponse(it, onSuccess = { result ->
                    if (result.status == "0000") {
                        // A four-zero status opens the OTP step. The card number prefers the one
                        // in the response and falls back to the selected card, then to "". For
                        // example, a response card number of "" with a selected card "1234" sends
                        // "1234".
                        onboardRouter.openActivateCard(
                            this@ActivateCardInputActivity,
                            title = CardActiveSendOtpResponseDisplay(
                                result.status,
                                result.otpRefNo,
                                result.mobileNo,
                                result.otpSystemRefNo,
                                result.cardNumber
                            ),
                            codes = if (result.cardNumber.isNullOrEmpty()) selectedCard?.cardNumber
                                ?: "" else result.cardNumber
                                ?: ""
                        )
                    } else
                        handleApiError(result.retMsgCode, result.retMessage ?: "")
                })
            }
            // Physical activation succeeds only on responseCode "000". Its display fills just the
            // status, the reference number and the formatted response time.
            physicalCardResult.observeResult(this@ActivateCardInputActivity) {
                handleResponse(it, onError = {
                    dismissLoadingView()
                    handleFailure(it.failure)
                    true
                }, onSuccess = { result ->
                    dismissLoadingView()
                    if (result.responseCode == "000") {
                        // As with activation, a null card means nothing opens, but finish below
                        // still runs.
                        selectedCard?.let {
                            startActivity(
                                ActivateCardSuccessActivity.Navigator.createIntent(
                                    this@ActivateCardInputActivity,
                                    ActivateCardSuccessDisplay(
                                        activateStatus = result.responseCode,
                                        referenceCode = result.responseNumber,
                                        transactionDateTime = result.responseDateTime.formatDate()
                                    ),
                                    it
                                )
                            )
                        }
                        finish()
                    } else
                        handleApiError(result.retMsgCode, result.retMessage ?: "")
                })
            }
        }

        with(spendingViewModel) {
            // Success is any code in successCodes. This path opens the spending screen without
            // finishing, and on a failed code it shows only the server message instead of going
            // through handleApiError.
            digitalActiveResult.observeResult(this@ActivateCardInputActivity) {
                // Failures here skip dismissLoadingView and go straight to handleFailure.
                handleResponse(it, onError = {
                    handleFailure(it.failure)
                    true
                }) { result ->
                    if (result.activateStatus in successCodes) {
                        selectedCard?.let {
                            startActivity(
                                ActivateCardSpendingActivity.IntentFactory.create(
                                    this@ActivateCardInputActivity,
                                    it,
                                    activatedResponse,
                                    ActivateCardSuccessDisplay(
                                        result.activateStatus,
                                        result.referenceCode,
                                        result.cardCreditLimit,
                                        result.cardExpiryDate,
                                        result.cardNumber,
                                        result.cardType,
                                        result.transactionDateTime,
                                        result.cardNoMask,
                                        result.productId
                                    )
                                )
                            )
                        }
                    } else showErrorBottomSheet(result.retMessage ?: "")
                }
            }
        }
    }

    /**
     * Maps a server return code to a reaction. The two lock codes switch the screen to the locked
     * layout and offer a call sheet. CCSOA03446 and CRD0006 show sheets whose button closes the
     * screen, CCMDW00201 shows a PIN sheet with no listener, and every other code, including null
     * or empty, falls to the generic branch.
     */
    private fun handleApiError(code: String?, message: String?) {
        when (code) {
            "CCSOA00016" -> {
                showCardLockedLayout()
                showErrorCardLocked(
                    getString(R.string.AC_029),
                    getString(R.string.AC_017),
                    getString(R.string.AC_018),
                    getString(R.string.AC_016)
                )
            }

            "CCSOA03446" -> {
                // The server message becomes the title, and pressing the button leaves the
                // activation flow entirely.
                ErrorBottomSheet(
                    positiveText = getString(R.string.COMM_02),
                    title = message.orEmpty(),
                    positiveListener = {
                        finish()
                    }
                ).show(
                    supportFragmentManager,
                    "ErrorBottomSheetFragment.kt"
                )
            }

            "CRD0006" -> {
                ErrorBottomSheet(
                    title = getString(R.string.ERR_APHY_01),
                    subTitle = getString(R.string.ERR_APHY_02),
                    positiveText = getString(R.string.ERR_APHY_03),
                    positiveListener = {
                        finish()
                    }
                ).show(
                    supportFragmentManager,
                    "ErrorBottomSheetFragment.kt"
                )
            }

            "CCMDW00201" -> {
                ErrorBottomSheet(
                    icon = R.drawable.ic_error_pin,
                    title = getString(R.string.AC_050),
                    subTitle = getString(R.string.AC_051),
                    positiveText = getString(R.string.AC_052)
                ).show(
                    supportFragmentManager,
                    "ErrorBottomSheetFragment.kt"
                )
            }

            "CCMDW00202" -> {
                showCardLockedLayout()
                showErrorCardLocked(
                    getString(R.string.AC_053),
                    getString(R.string.AC_054),
                    getString(R.string.AC_055),
                    getString(R.string.AC_052)
                )
            }

            else -> {
                // A null or empty message gets the fixed AC_014/AC_015 texts; otherwise the
                // message itself is the title with a COMM_02 button.
                if (message.isNullOrEmpty())
                    showErrorBottomSheet(getString(R.string.AC_014), getString(R.string.AC_015))
                else showErrorBottomSheet(message, btnText = getString(R.string.COMM_02))
            }
        }
    }

    /**
     * A ServerError is unwrapped into its form data; a missing code becomes "" and therefore
     * reaches the generic branch of handleApiError. Any other failure type shows the fixed generic
     * sheet.
     */
    private fun handleFailure(failure: Failure) {
        when (failure) {
            is Failure.ServerError -> {
                handleApiError(
                    failure.formData?.retMsgCode.orEmpty(),
                    failure.formData?.retMessage
                )
            }

            else -> showErrorBottomSheet(
                getString(R.string.AC_014),
                getString(R.string.AC_015)
            )
        }
        // Logged after the sheet is shown, once for each failure whichever branch ran.
        AnalyticsTracker.trackEvent(
            this,
            "track_event",
            mapOf(
                "event_category" to "activate_card",
                "event_action" to "page_load",
                "event_label" to "activate_card_fail"
            )
        )
    }

    /**
     * With only a title, the sheet has no subtitle and uses AC_016 as its button text.
     */
    private fun showErrorBottomSheet(
        title: String,
        description: String? = null,
        btnText: String = getString(R.string.AC_016)
    ) {
        ErrorBottomSheet(
            title = title,
            subTitle = description,
            positiveText = btnText
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    /**
     * Hides the input area and the next button, reveals the lock layout and attaches a dial
     * listener to the contact button. Each call creates fresh Ref holders and a fresh listener,
     * replacing any earlier one.
     */
    private fun showCardLockedLayout() = with(binding as ActivateCardInputBinding) {
        layoutInput.hide()
        btnNext.hide()
        layoutCardLock.show()
        btnContact.run {
            show()
            val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            // The Ref boxes give the listener mutable floats in which to keep the ACTION_DOWN
            // position between events.
            val startX = Ref.FloatRef()
            val startY = Ref.FloatRef()
            // The view drops touches while another window covers it; the listener also checks the
            // obscured flag on each event.
            filterTouchesWhenObscured = true
            setOnTouchListener(
                DialTouchListener(startX, startY, touchSlop, this, this@ActivateCardInputActivity)
            )
        }
    }

    /**
     * The positive button dials the contact number through handleCallKtc, and no listener is set
     * for the second button.
     */
    private fun showErrorCardLocked(
        title: String,
        description: String,
        buttonText: String,
        secondButtonText: String
    ) {
        ErrorBottomSheet(
            title = title,
            subTitle = description,
            icon = R.drawable.ic_error_call_ktc_phone,
            positiveText = buttonText,
            negativeText = secondButtonText,
            positiveListener = ::handleCallKtc
        ).show(
            supportFragmentManager,
            "ErrorBottomSheetFragment.kt"
        )
    }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")
        // When the extra is absent, selectedCard stays null and the card image, name, number and
        // next-button setup below are skipped.
        selectedCard = intent.getParcelableExtra("EXTRA_CARD_NUMBER")

        (binding as ActivateCardInputBinding).let {
            // The date icon gets the same slop, Ref and obscured-touch setup as the contact
            // button, but with its own listener type.
            it.ivInputDate.run {
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                val startX = Ref.FloatRef()
                val startY = Ref.FloatRef()
                filterTouchesWhenObscured = true
                setOnTouchListener(
                    ImageViewTouchListener(startX, startY, touchSlop, this, this@ActivateCardInputActivity)
                )
            }

            selectedCard?.run {
                //load display data
                it.ivCard.loadImage(imageUrl)
                it.tvCardName.text = cardName
                it.tvCardNo.text = cardNoMask
                // A null isVirtual is treated as not virtual, so the button shows ACD_005.
                it.btnNext.text = if (isVirtual == true) getString(R.string.AC_032) else getString(
                    R.string.ACD_005
                )
                // This listener also receives the card, unlike the dial listener, which gets only
                // the view and the activity.
                val touchSlop = ViewConfiguration.get(it.btnNext.context).scaledTouchSlop
                val startX = Ref.FloatRef()
                val startY = Ref.FloatRef()
                it.btnNext.filterTouchesWhenObscured = true
                it.btnNext.setOnTouchListener(
                    ButtonTouchListener(
                        startX,
                        startY,
                        touchSlop,
                        it.btnNext,
                        this@ActivateCardInputActivity,
                        this
                    )
                )
                // A card that is already locked shows the locked layout as soon as the screen
                // opens.
                if (isLocked!!) showCardLockedLayout()
                // Virtual cards need no input, so the input area is hidden and the button is
                // enabled at once.
                if (isVirtual == true) {
                    it.layoutInput.hide()
                    it.btnNext.isEnabled = true
                }
            }
        }

        //get ktc number
        val ktcList = prefs.ktcContactList.filterNotNull()
        // This gathers every contact whose productId contains the product id of any card under
        // any card type. A contact matched by several cards is added once per match.
        val newList = mutableListOf<KtcContact>()
        // Matching is by substring on the string form of the product id, so a contact whose
        // productId holds "110" also matches product id 10.
        prefs.cardTypeList.filterNotNull().forEach {
            it.group.forEach { iCardList ->
                iCardList.lists?.forEach { cardList ->
                    val newKtcList = ktcList.filter { ktc ->
                        ktc.productId?.contains(cardList.productId.toString()) == true
                    }
                    newList.addAll(newKtcList)
                }
            }
        }
        // With no match, contactNumber keeps its default and the stored preference is left
        // unchanged.
        if (newList.isNotEmpty()) {
            if (newList.size > 1) {
                // Sorting happens only when more than one entry matched; the first entry
                // afterwards supplies the number.
                newList.sortWith(ItemOrderComparator())
            }
            newList.forEach(::println)
            // A null phoneNumber becomes the text "null" through toString.
            contactNumber = newList.firstOrNull()?.phoneNumber.toString()
            // The chosen number is also stored in preferences under ktcContactNum.
            prefs.ktcContactNum = contactNumber
        }
    }

    /**
     * Only RESULT_OK with request 1203, or result code 99, is acted on; every other combination is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1203 -> {
                    data?.extras?.run {
                        // When the OTP-exceed flag is set, the screen closes without attempting
                        // activation.
                        if (getBoolean("EXTRA_DIGITAL_CARD_ACTIVATE_OTP_EXCEED"))
                            finish()
                        else {
                            activatedResponse = getParcelable(
                                "EXTRA_DIGITAL_CARD_ACTIVATE_RESPONSE"
                            )
                            activatedResponse?.run {
                                // Null card number and token fields are sent as empty strings. The
                                // reply arrives through the digitalActiveResult observer, which
                                // reads the activatedResponse stored just above.
                                spendingViewModel.digitalActive(
                                    DigitalActiveRequest(
                                        cardNumber.orEmpty(),
                                        refAuthToken.orEmpty(),
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } else if (resultCode == 99) {
            finish()
        }
    }

    /**
     * The lint check is suppressed because ACTION_CALL is started only after the grant check.
     */
    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            0 -> {
                // Request code 0 places the call directly once permission is granted; a denial
                // asks for CALL_PHONE again.
                if (PermissionUtils.isGranted(*grantResults)) {
                    startActivity(Intent(Intent.ACTION_CALL, contactNumber.toTelUri()))
                } else
                    PermissionUtils.requestPermissions(
                        this,
                        *arrayOf(Manifest.permission.CALL_PHONE)
                    )
            }
        }
    }

    /**
     * Runs on every start, including a return from a screen opened here, so the confirm view can
     * be logged more than once.
     */
    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(
            this,
            R.string.activate_card,
            R.string.activate_card_confirm
        )
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed; the analytics event is sent right after.
     */
    private fun handleCallKtc() {
        startActivity(Intent(Intent.ACTION_DIAL, contactNumber.toTelUri()))
        AnalyticsTracker.trackEvent(
            this,
            "track_event",
            mapOf(
                "event_category" to "activate_card",
                "event_action" to "push_button",
                "event_label" to "contract_ktc",
            )
        )
    }

    // Treats a tap that did not move past the touch slop as a click; ignores touches through
    // obscured windows and repeated taps within 800 ms, then calls the contact centre.
    private class DialTouchListener(
        private val startX: Ref.FloatRef,
        private val startY: Ref.FloatRef,
        private val touchSlop: Int,
        private val view: View,
        private val activity: ActivateCardInputActivity
    ) : View.OnTouchListener {
        /**
         * DOWN records the start point, UP decides whether a click happened, and MOVE keeps the
         * gesture only while it stays within the slop.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX.element = event.x
                    startY.element = event.y
                    // Returning true on DOWN is what lets the view receive the following MOVE and
                    // UP events.
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    // Both axes must stay within the slop. For example, with a slop of 8, a press
                    // at (10,10) and a release at (14,12) counts as a click, while a release at
                    // (20,10) does not.
                    if (abs(event.x - startX.element) <= touchSlop && abs(event.y - startY.element) <= touchSlop) {
                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                            // A release through an obscured window is reported as not handled and
                            // does not dial.
                            return false
                        }
                        val currentTimeMillis = System.currentTimeMillis()
                        // lastClickTime is kept on the view itself. With a last click at 1000 ms,
                        // a tap at 1700 ms is 700 ms later and is swallowed, while Checkable views
                        // are never throttled.
                        if (currentTimeMillis - view.lastClickTime <= 800L && view !is Checkable) {
                            return true
                        }
                        view.lastClickTime = currentTimeMillis
                        activity.handleCallKtc()
                        return true
                    }
                    // A release past the slop is still consumed, but nothing is called.
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    val moveX = event.x - startX.element
                    val moveY = event.y - startY.element
                    // Returns true while the finger is within the slop and false once it moves
                    // past it on either axis.
                    return !(abs(moveX) > touchSlop || abs(moveY) > touchSlop)
                }

                else -> return event.action == MotionEvent.ACTION_CANCEL
            }
        }
    }

    companion object {
        /**
         * Used only for the digital activation result; the other observers compare against the
         * fixed strings "000" or "0000".
         */
        val successCodes = listOf("000", "100", "0000")
    }
}
