/*
 * Verifies a card PIN. setUpViews reads the card number and verify type from the intent. verifyPin
 * posts Loading and runs the use case, and CardVerifyPinResultHandler posts the outcome to
 * cardVerifyPinResult. observeViewModel watches that value: a success status returns the token and
 * finishes, other statuses open a dialog, and errors go to handleFailure. The connectivity
 * receiver is registered in onResume and unregistered in onPause, so each registration has a
 * matching release.
 */
package com.zenrifen.login.ui.login

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.zenrifen.apilayer.repository.card.CardVerifyPinRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.service.WifiConnectedReceiver
import com.zenrifen.networks.model.Response
import lifecycle.observeChanges
import org.koin.androidx.viewmodel.ext.android.viewModel

// Verify PIN screen: checks the entered card PIN and, on success, returns the ref pin token
// as the activity result.
class CardVerifyPinActivity : LoginActivity() {
    val viewModel: CardVerifyPinViewModel by viewModel()
    var verifyPinType: String? = null
    var cardNo: String = ""
    /**
     * The lazy delegate builds one receiver, so onPause unregisters the same instance that
     * onResume registered.
     */
    val wifiConnectedReceiver by lazy { return@lazy WifiConnectedReceiver(this) }

    override fun setUpViews() {
        super.setUpViews()
        // A missing card number becomes an empty string, while a missing verify type stays null
        // and is passed to the request as it is.
        cardNo = intent?.getStringExtra("EXTRA_CARD_NO") ?: ""
        verifyPinType = intent?.getStringExtra("EXTRA_CARD_VERIFY_PIN_TYPE")
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.cardVerifyPinResult.observeChanges(this) { result ->
            handleResponse(result, onSuccess = {
                dismissLoadingView()
                if (it.status in successStatuses) {
                    val intent = Intent()
                    intent.putExtra("EXTRA_REF_PIN_TOKEN", it.refPinToken)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    // Only this message code opens the limit-exceeded dialog; every other
                    // non-success status opens the generic PIN error dialog.
                    if (it.retMsgCode == "CCUAE00444") {
                        showVerifyPinExceedLimitDialog()
                    } else {
                        showPinErrorDialog()
                    }
                }
            }, onError = {
                dismissLoadingView()
                handleFailure(it.failure,true)
                true
            })
        }
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(wifiConnectedReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        wifiConnectedReceiver.returnToDashboard = true
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(wifiConnectedReceiver)
    }

    override fun verifyPin(pin: String) {
        val request = CardVerifyPinRequest(cardNo, pin, verifyPinType)
        // Posts the loading state and runs the card verify PIN use case
        viewModel.cardVerifyPinResult.value = Response.Loading
        // Each call gets a new handler, which posts the outcome to cardVerifyPinResult for the
        // observer in observeViewModel.
        viewModel.cardVerifyPinUseCase.invoke(request) { CardVerifyPinResultHandler(viewModel).invoke(it) }
    }

    companion object {
        /**
         * CardVerifyPinResultHandler checks this same list when it sets isLoginByPin, so the flag
         * and the successful finish always agree.
         */
        internal val successStatuses = listOf(
            "100", "000", "0000"
        )
    }
}
