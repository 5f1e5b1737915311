/*
 * Extends the OTP verification screen so that a verified code submits an account-add request taken
 * from the launching intent. readIntentExtras stores the request, onVerifySuccess sends it through
 * the view model, and onCreate observes the result. An error dismisses the loading view and shows
 * the error. Success shows a toast and, once the toast finishes, closes the screen with RESULT_OK.
 */
package com.zenrifen.onboard.ui.opt.verify

import android.app.Activity
import android.os.Bundle
import com.zenrifen.apilayer.repository.cw.CWAddAccountRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.core.widget.ToastFragment
import com.zenrifen.onboard.model.OtpVerifyRegisterDisplay
import extensions.observe
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AddAccountOtpVerifyActivity : OtpVerifyActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Null when the intent has no "extra_account_info", and then a verified code sends no request.
     */
    private var accountInfo: CWAddAccountRequest? = null
    /**
     * NONE skips synchronization, so first access should stay on the main thread, as onCreate's
     * observe does.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CWAddAccountViewModel>()
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        accountInfo = intent?.getParcelableExtra("extra_account_info")
    }

    override fun onVerifySuccess(display: OtpVerifyRegisterDisplay?) {
        accountInfo?.let { viewModel.addAccount(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(viewModel.cwAddAccountResult, this) { resp ->
            handleResponse(resp, onError = {
                dismissLoadingView()
                showActivityError(it)
                true
            }, onSuccess = {
                val toastFragment = ToastFragment.create(
                    com.zenrifen.app.R.drawable.ic_success,
                    getString(com.zenrifen.app.R.string.CWL_103)
                )
                // Close this screen with a success result once the toast is done
                toastFragment.finishListener = object : ToastFragment.OnFinishListener {
                    override fun onFinish() {
                        // Set only on the success path, so the caller receives RESULT_OK only
                        // after the account was added.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                toastFragment.show(supportFragmentManager, this@AddAccountOtpVerifyActivity.javaClass.name)
            })
        }
    }

}
