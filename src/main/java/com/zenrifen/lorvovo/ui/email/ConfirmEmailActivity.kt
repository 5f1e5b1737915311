/*
 * Collects an email address twice, enables submit only when both entries are non-empty and
 * identical, and returns the address to the caller. A register result triggers getLorvoVo. When
 * that succeeds, the loading view closes and a message shows the expiry date, and closing the
 * message returns the email and date with RESULT_OK. Failures from either call go to
 * handleFailure, which is told which call failed so it can treat some server codes differently.
 */
package com.zenrifen.lorvovo.ui.email

import android.content.Intent
import android.os.Bundle
import android.view.ViewConfiguration
import com.zenrifen.apilayer.repository.custops.LorvoVoRequest
import com.zenrifen.app.R
import com.zenrifen.core.extension.bindTextChanged
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.logScreenView
import com.zenrifen.networks.model.Failure
import com.zenrifen.lorvovo.common.BaseLorvoVoActivity
import com.zenrifen.lorvovo.ui.statement.LorvoVoViewModel
import databinding.ActivityConfirmEmailBinding
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ConfirmEmailActivity : BaseLorvoVoActivity<ActivityConfirmEmailBinding>() {

    override fun getViewBinding(): ActivityConfirmEmailBinding =
        ActivityConfirmEmailBinding.inflate(layoutInflater)

    /**
     * NONE skips lazy synchronization; the view model is only read from lifecycle callbacks and
     * LiveData observers, which run on the main thread.
     */
    internal val viewModel: LorvoVoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LorvoVoViewModel>()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        logScreenView(
            R.string.statement_channel,
            R.string.statement_channel_add_email
        )
    }

    override fun setUpViews() {
        initCustomToolbar(
            getString(R.string.STMC_001),
            "SIMPLE"
        )

        binding.edtEmail.bindTextChanged {
            updateSubmitEnabled()
        }

        binding.edtConfirmEmail.bindTextChanged {
            updateSubmitEnabled()
        }

        // Touch handling for the submit button
        val submitButton = binding.btnSubmit
        // scaledTouchSlop is the density-scaled distance in pixels a touch may move before it
        // counts as a drag; it is handed to the listener.
        val buttonMetric = ViewConfiguration.get(submitButton.context).scaledTouchSlop
        // The Ref.FloatRef holders are mutable float boxes, so the listener can keep and update
        // values across separate touch events.
        val touchValue = Ref.FloatRef()
        submitButton.isClickable = true
        val initialTouchValue = Ref.FloatRef()
        submitButton.setOnTouchListener(
            SubmitButtonTouchListener(touchValue, initialTouchValue, buttonMetric, submitButton, this)
        )

    }

    private fun updateSubmitEnabled() {
        binding.btnSubmit.isEnabled =
            binding.edtEmail.text.isNullOrEmpty().not() &&
                    binding.edtConfirmEmail.text.isNullOrEmpty().not() &&
                    binding.edtEmail.text.toString() == binding.edtConfirmEmail.text.toString()
    }


    override fun observeViewModel() {
        // A successful register does not dismiss the loading view. The chained getLorvoVo
        // result does that.
        viewModel.registerStatementResult.observe(this) {
            handleResponse(
                it,
                onError = { err ->
                    handleFailure(err.failure, true)
                    true
                },
                onSuccess = {
                    // After successfully registering the email, call getLorvoVo
                    viewModel.getLorvoVo(LorvoVoRequest())
                }
            )
        }

        // This observer ends the flow that the register observer starts, and it is the only place
        // that dismisses the loading view.
        viewModel.lorvoVoResult.observe(this) {
            handleResponse(
                it,
                onError = { err ->
                    handleFailure(err.failure, false)
                    true
                },
                onSuccess = { res ->
                    dismissLoadingView()
                    showErrorDialog(
                        message = getString(R.string.RGST_060) + " " + res.expiryDate,
                    ) {
                        // The email is read from the field when the dialog action runs. The two
                        // extras are what the caller receives with RESULT_OK.
                        val intent = Intent().apply {
                            putExtra("EXTRA_EMAIL", binding.edtEmail.text.toString())
                            putExtra("EXTRA_EXPIRED_DATE", res.expiryDate)
                        }

                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            )
        }
    }

    /**
     * isRegisterStatement is true when called from the register observer and false from the
     * lorvoVo observer.
     */
    private fun handleFailure(failure: Failure, isRegisterStatement: Boolean) {
        var responseCode = ""
        when (failure) {
            is Failure.ServerError -> {
                // A missing formData or retMsgCode gives an empty code, so neither special code
                // below matches.
                responseCode = failure.formData?.retMsgCode.orEmpty()
                // Only for the register call, this server code leads to the same getLorvoVo call
                // as a success, so loading stays up.
                if (responseCode == "CCMDW00007" && isRegisterStatement) {
                    viewModel.getLorvoVo(LorvoVoRequest())
                } else {
                    showErrorDialog(
                        message = failure.formData?.retMessage ?: getString(R.string.LOAD_005),
                    ) {
                        // For this code the screen closes with RESULT_OK but without the email or
                        // date extras.
                        if(responseCode == "SY00000012"){
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                }
            }

            else -> {
                // Non-server failures always show the generic POP_016 message.
                showErrorDialog(
                    message = getString(R.string.POP_016),
                ) {
                    if(responseCode == "SY00000012"){
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }
}
