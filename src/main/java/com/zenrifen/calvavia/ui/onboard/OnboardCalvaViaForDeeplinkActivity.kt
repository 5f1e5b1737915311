/*
 * Sends an account-receipt status update built from intent extras and stored preferences, then
 * closes. onCreate reads the connect result flag and the receipt string, calls the use case, and
 * posts an Error or Success into the view model's receiptStatusResult. observeViewModel reacts to
 * that result. A server error shows a dialog whose button finishes the activity, and other errors
 * go to showActivityError. On success the activity finishes, opening support first when it is the
 * task root.
 */
package com.zenrifen.calvavia.ui.onboard

import android.os.Bundle
import calvavia.ui.CalvaViaBaseActivity
import com.zenrifen.apilayer.repository.calvavia.updatestatus.UpdateAccountReceiptStatusRequest
import com.zenrifen.app.R
import com.zenrifen.core.extension.getErrorMessage
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import app.navigation2.AppNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardCalvaViaForDeeplinkActivity : CalvaViaBaseActivity() {
    val onboardRouter: AppNavigator by inject()
    /**
     * Stays false when the extra is absent.
     */
    private var connectMerchantResult = false
    /**
     * Becomes an empty string when the extra is missing.
     */
    private var pushAccountReceipt = ""
    /**
     * Both observeViewModel and onCreate read this delegate's value, so they share one view model
     * instance.
     */
    private val viewModelDelegate = viewModel<UpdateAccountReceiptStatusViewModel>()

    override fun observeViewModel() {
        viewModelDelegate.value.receiptStatusResult.observe(this) { result ->
            handleResponse(result, onError = { error ->
                dismissLoadingView()
                if (error.failure is Failure.ServerError) {
                    // Only server failures have their message turned into a dialog.
                    val message = getErrorMessage(error.failure.message)
                    CustomDialog.newInstance {
                        messageText = message
                        positiveText = getString(R.string.QRPAY_044)
                    }.apply {
                        // Confirming the dialog closes this activity.
                        positiveListener = { finish() }
                    }.show(supportFragmentManager, "")
                } else {
                    showActivityError(error)
                }
                true
            }, onSuccess = {
                if (isTaskRoot) {
                    // As task root, finishing alone would leave the task empty, so support is
                    // opened first.
                    onboardRouter.openSupport(this)
                    finish()
                } else finish()
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.also {
            // Both values feed straight into the update request below.
            connectMerchantResult = it.getBooleanExtra("EXTRA_CONNECT_MERCHANT_RESULT", false)
            pushAccountReceipt = it.getStringExtra("EXTRA_PUSH_ACCOUNT_RECEIPTS").orEmpty()
        }
        val viewModel = viewModelDelegate.value
        // Captured once, so the flag saved to prefs on success matches the one that was sent.
        val approveStatus = connectMerchantResult
        val preference = viewModel.prefs
        // The request pairs the approval flag and receipt with the token request name and card
        // number read from prefs.
        viewModel.updateAccountReceiptStatusUseCase.invoke(
            UpdateAccountReceiptStatusRequest(
                approveStatus,
                pushAccountReceipt,
                preference.tokenRequestName,
                preference.mastercardCardNo
            )
        ) { res ->
            res.result({ failure ->
                viewModel.receiptStatusResult.value = Response.Error(failure)
                failure
            }, { response ->
                if (response != null) {
                    // A null response posts nothing and leaves the preference unchanged.
                    viewModel.receiptStatusResult.value = Response.Success(response)
                    // The preference is updated only after a non-null successful response.
                    viewModel.prefs.connectMerchantResult = approveStatus
                }
                response as FormData? ?: Unit
            })
        }
    }
}
