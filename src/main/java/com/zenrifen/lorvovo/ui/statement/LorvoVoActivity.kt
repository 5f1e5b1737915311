/*
 * Shows and edits how statements are delivered, using an e-statement switch and a hard-copy switch
 * seeded from a server lookup. Setup reads the card list from the intent and requests the current
 * settings. The success handler stores emailStatus and the two loaded flags as the baseline that
 * later comparisons use, then attaches the switch callbacks and the submit touch listener. Turning
 * the e-statement switch on may open ConfirmEmailActivity for a result, whose reply either
 * re-fetches the settings or updates the email text locally. A reply to the update request ends
 * with a dialog whose dismissal navigates back.
 */
package com.zenrifen.lorvovo.ui.statement

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewConfiguration
import androidx.viewbinding.ViewBinding
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.custops.LorvoVoRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.logScreenView
import com.zenrifen.core.util.show
import com.zenrifen.networks.model.Failure
import com.zenrifen.lorvovo.common.BaseLorvoVoActivity
import com.zenrifen.lorvovo.ui.email.ConfirmEmailActivity
import databinding.ActivityStatementChannelBinding
import kotlin.jvm.internal.Ref
import app.navigation2.ShareNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LorvoVoActivity : BaseLorvoVoActivity<ViewBinding>() {

    companion object {
        const val NO_FLAG = 0

        /**
         * Casts the generic binding to this screen's layout, which is the type that getViewBinding
         * inflates.
         */
        private fun LorvoVoActivity.bindingOf(): ActivityStatementChannelBinding =
            binding as ActivityStatementChannelBinding

        // When user enabled/disabled one of the switch, the rests should be reset.
        // The submit button is enabled only when the switches differ from the loaded state.
        private fun LorvoVoActivity.updateSwitches(isAnyEligibleCardAvailable: Boolean) {
            // Passing true turns e-statement on and hard copy off, and false does the reverse, so
            // exactly one switch is on after each call.
            if (isAnyEligibleCardAvailable) {
                bindingOf().switchEStatement.setSwitchState(true)
                bindingOf().switchHardCopy.setSwitchState(false)
            } else {
                bindingOf().switchEStatement.setSwitchState(false)
                bindingOf().switchHardCopy.setSwitchState(true)
            }
            // Example: with a loaded baseline of eStatementEnabled true and hardCopyEnabled false,
            // a call with true makes both switches match the baseline, so the button is disabled.
            bindingOf().btnSubmit.isEnabled =
                !(bindingOf().switchEStatement.getSwitchState() == eStatementEnabled &&
                        bindingOf().switchHardCopy.getSwitchState() == hardCopyEnabled)
        }
    }

    val dashboardRouter: ShareNavigator by inject()

    internal val viewModel: LorvoVoViewModel by viewModel()

    /**
     * Holds the server's email status code; handleEmailSwitch and the switch callbacks branch on
     * its string value.
     */
    var emailStatus: String? = null
    /**
     * These are the baseline flags from the last successful lookup; updateSwitches compares
     * against them and SwitchStateRestorer restores them.
     */
    var eStatementEnabled: Boolean = false
    var hardCopyEnabled: Boolean = false

    var cardsList: ArrayList<CardInfo2>? = null
    /**
     * True when any card passed in the intent is selected; it stays false if no list was passed.
     */
    var hasEligibleCards = false

    override fun getViewBinding(): ViewBinding =
        ActivityStatementChannelBinding.inflate(layoutInflater)

    override fun setUpViews() {
        initCustomToolbar(getString(com.zenrifen.app.R.string.STMC_001), "SIMPLE")

        // The extra may be absent, which leaves cardsList null and hasEligibleCards false.
        cardsList = intent.getParcelableArrayListExtra("extra_cards_list")
        viewModel.getLorvoVo(LorvoVoRequest())
    }

    override fun observeViewModel() {
        // This handler runs again after a re-fetch from onActivityResult, so the baseline flags
        // and listeners are set up again each time.
        viewModel.lorvoVoResult.observe(this) { result ->
            handleResponse(
                result,
                onSuccess = {
                    dismissLoadingView()
                    emailStatus = it.emailStatus
                    hardCopyEnabled = it.hardCopy ?: false
                    eStatementEnabled = it.eStatement.toBoolean()
                    if (emailStatus == "2") bindingOf().switchEStatement.setSwitchState(eStatementEnabled)
                    bindingOf().switchHardCopy.setSwitchState(hardCopyEnabled)
                    showEmail(it.email)
                    showExpiryDate(it.expiryDate)

                    cardsList?.let { cards ->
                        hasEligibleCards = cards.any { card -> card.isSelected }
                    }

                    bindingOf().switchEStatement.setSwitch {
                        // When emailStatus is "3", the e-statement switch is forced back off, so
                        // the user's change is not kept.
                        if (emailStatus == "3") {
                            bindingOf().switchEStatement.setSwitchState(false)
                        } else {
                            // Passes the new e-statement state, then refreshes the hint and
                            // possibly opens the confirmation screen.
                            updateSwitches(bindingOf().switchEStatement.getSwitchState())
                            handleEmailSwitch()
                        }
                    }
                    bindingOf().switchHardCopy.setSwitch {
                        // With no selected card, hard copy cannot be turned off and the switch
                        // snaps back on.
                        if (!hasEligibleCards) {
                            bindingOf().switchHardCopy.setSwitchState(true)
                        } else {
                            // The state is inverted here: turning hard copy on passes false, which
                            // sets e-statement off and hard copy on.
                            updateSwitches(!bindingOf().switchHardCopy.getSwitchState())
                        }
                    }

                    val submitButton = bindingOf().btnSubmit
                    val touchSlop = ViewConfiguration.get(submitButton.context).scaledTouchSlop
                    val downX = Ref.FloatRef()
                    submitButton.isClickable = true
                    val downY = Ref.FloatRef()
                    submitButton.setOnTouchListener(
                        SubmitButtonTouchListener(
                            downX = downX,
                            downY = downY,
                            touchSlop = touchSlop,
                            view = submitButton,
                            activity = this
                        )
                    )
                    handleEmailSwitch()
                }
            )
        }

        viewModel.updateLorvoVoResult.observe(this) { result ->
            handleResponse(
                result,
                onError = { error ->
                    dismissLoadingView()
                    if (error.failure is Failure.ServerError) {
                        // A server error shows the server's message, or an empty string when it is
                        // missing, and goes back when the dialog is dismissed.
                        showErrorDialog((error.failure as? Failure.ServerError)?.formData?.retMessage ?: "") {
                            onBackPressed()
                        }
                    } else {
                        showActivityError(error)
                    }
                    true
                },
                onSuccess = {
                    dismissLoadingView()
                    showErrorDialog(getString(R.string.STMC_036)){
                        // Success also ends with a dialog followed by back navigation.
                        onBackPressed()
                    }
                }
            )
        }
    }

    /**
     * With the switch on and emailStatus "1", submit is disabled and ConfirmEmailActivity opens
     * with request code 1001, with HARD_COPY_FLAG true when no card is selected; with "2" the hint
     * is hidden, and any other status leaves the hint as it is. With the switch off, the hint is
     * shown only for "3".
     */
    fun handleEmailSwitch() {
        if (bindingOf().switchEStatement.getSwitchState()) {
            when (emailStatus) {
                "1" -> {
                    bindingOf().btnSubmit.isEnabled = false
                    val intent = Intent(this, ConfirmEmailActivity::class.java).apply {
                        putExtra("HARD_COPY_FLAG", !hasEligibleCards)
                    }
                    startActivityForResult(intent, 1001)
                }
                "2" -> bindingOf().tvEmailHint.hide()
            }
        } else {
            when (emailStatus) {
                "3" -> bindingOf().tvEmailHint.show()
                else -> bindingOf().tvEmailHint.hide()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showExpiryDate(date: String?) {
        // String concatenation turns a null date into the literal text null.
        bindingOf().tvEmailHint.text = getString(R.string.STMC_030) + " " + date
    }

    @SuppressLint("SetTextI18n")
    fun showEmail(email: String?) {
        if (!email.isNullOrEmpty()) {
            bindingOf().tvEmail.text = getString(R.string.STMC_029) + " " + email
            bindingOf().tvEmail.show()
        } else {
            bindingOf().tvEmail.hide()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The switch is reset to off before the result code is checked, so a cancelled
        // confirmation also leaves it off.
        bindingOf().switchEStatement.setSwitchState(false)

        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1001) {
            val newEmail = data?.extras?.getString("EXTRA_EMAIL")
            val expiredDate = data?.extras?.getString("EXTRA_EXPIRED_DATE")
            // With no email returned, the settings are fetched again. Otherwise the new email is
            // shown and emailStatus becomes "3", and because the switch was just turned off,
            // handleEmailSwitch then shows the hint.
            if (newEmail.isNullOrEmpty()) {
                viewModel.getLorvoVo(LorvoVoRequest())
            } else {
                showEmail(newEmail)
                showExpiryDate(expiredDate)
                emailStatus = "3"
                handleEmailSwitch()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onStart() {
        super.onStart()
        logScreenView(com.zenrifen.app.R.string.statement_channel, com.zenrifen.app.R.string.statement_channel)
    }

    override fun onToolbarHomePressed() {
        // Toolbar home passes null to the injected navigator before finishing.
        dashboardRouter.shareText(this, null)
        finish()
    }
}
