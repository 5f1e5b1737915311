/*
 * Screen where the user types an email twice and confirms it. The done button is enabled only
 * while both fields are non-empty and match; touches on it go to ConfirmEmailTouchListener. When a
 * set-email response arrives, a "0000" status triggers a fresh email-notification fetch. A "0000"
 * result from that fetch shows the expiry date in a dialog whose button returns the email and
 * expiry date to the caller with RESULT_OK and finishes. Any other status shows retMessage.
 */
package com.zenrifen.notificationsetting.ui.email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.custops.GetEmailNotiRequest
import com.zenrifen.apilayer.repository.custops.SetEmailNotiResponse
import com.zenrifen.core.extension.bindTextChanged
import com.zenrifen.core.extension.clearFocusOnOutsideTouch
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showErrorMessage
import com.zenrifen.networks.model.Response
import com.zenrifen.notificationsetting.common.BaseNotificationSettingActivity
import com.zenrifen.notificationsetting.ui.setting.NotificationSettingViewModel
import databinding.ConfirmEmailBinding
import kotlin.jvm.internal.Ref
import lifecycle.observeLiveData
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmEmailActivity : BaseNotificationSettingActivity<ConfirmEmailBinding>() {
    internal val viewModel: NotificationSettingViewModel by viewModel()

    /**
     * Clears field focus on touches outside it before normal dispatch continues.
     */
    public override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        clearFocusOnOutsideTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun getViewBinding() = ConfirmEmailBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * For example, "a@b" in both fields enables the button, "a@b" against "a@c" disables it, and
     * an empty field disables it even if the other is filled.
     */
    private fun updateConfirmButton() {
        binding.bgBtnDone.setEnabled(
            binding.edtEmail.text.isNullOrEmpty().not() &&
                    binding.edtConfirmEmail.text.isNullOrEmpty().not() &&
                    binding.edtEmail.text.toString() == binding.edtConfirmEmail.text.toString()
        )
    }

    override fun setUpViews() {
        val titleToolbar = getString(R.string.SET_074)
        initCustomToolbar(titleToolbar, "SIMPLE")
        // Both fields re-run the same check, so editing either one updates the button.
        binding.edtEmail.bindTextChanged {
            updateConfirmButton()
        }
        binding.edtConfirmEmail.bindTextChanged {
            updateConfirmButton()
        }
        // The listener receives the shared down-coordinate holders, the system touch slop, the
        // button and this activity.
        val doneButton = binding.bgBtnDone
        val touchSlop = ViewConfiguration.get(doneButton.context).scaledTouchSlop
        val downX = Ref.FloatRef()
        doneButton.isClickable = true
        val downY = Ref.FloatRef()
        doneButton.setOnTouchListener(ConfirmEmailTouchListener(downX, downY, touchSlop, doneButton, this))
    }

    override fun observeViewModel() {
        // handleResponse hands the unwrapped result to the block; a "0000" status reloads the
        // email notification with true as the second argument, and any other status shows
        // retMessage.
        viewModel.setEmailNotiLiveData.observeLiveData(this) { response: Response<SetEmailNotiResponse> ->
            handleResponse(response) {
                if (it.status == "0000") {
                    viewModel.getEmailNotification(GetEmailNotiRequest(), true)
                } else {
                    showErrorMessage(it.retMessage, supportFragmentManager)
                }
            }
        }
        viewModel.emailNotiLiveData.observeLiveData(this) { emailNotiResponse ->
            emailNotiResponse?.let {
                if (it.status == "0000") {
                    // The expiry date is appended after a space; the result extras are built only
                    // when the dialog button is pressed, using the email field's text at that
                    // moment and an empty string for a null expiry date.
                    showAlertDialog(getString(R.string.RGST_060) + " " + it.expiryDate) {
                        val data = Intent()
                        data.putExtra(EXTRA_EMAIL, binding.edtEmail.text.toString())
                        data.putExtra(EXTRA_EXPIRED_DATE, it.expiryDate ?: "")
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                } else {
                    showErrorMessage(it.retMessage, supportFragmentManager)
                }
            }
        }
    }

    /**
     * Uses the default no-op action, so dismissing the alert leaves the screen open.
     */
    fun showErrorEmailInvalidate() {
        showAlertDialog(getString(R.string.p07_invalid_email))
    }

    companion object {
        /**
         * Result extra keys the caller reads after RESULT_OK.
         */
        const val EXTRA_EMAIL = "EXTRA_EMAIL"
        const val EXTRA_EXPIRED_DATE = "EXTRA_EXPIRED_DATE"
    }

}
