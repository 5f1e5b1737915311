/*
 * Shows the change-PIN screen and chains two activities that return results. A tap handled by
 * ChangePinTouchListener opens the PIN check with code 1200. Its RESULT_OK reply supplies the old
 * PIN, which starts the OTP screen in "CHANGE_PIN" mode with code 1201. When that OTP step returns
 * RESULT_OK with a ChangePinRequestResponse, the response is converted to an OtpResponse and
 * passed to onboardRouter.openSecurity. Any result other than RESULT_OK is ignored.
 */
package com.zenrifen.personalinfo.ui.onboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewConfiguration
import androidx.viewbinding.ViewBinding
import personalinfo.base.PersonalInfoBaseScreen
import com.zenrifen.apilayer.repository.custops.ChangePinRequestResponse
import com.zenrifen.app.R
import databinding.ActivityOnboardChangePinBinding
import app.model.otp.OtpResponse
import app.navigation2.AppNavigator
import app.navigation2.CardIntentBuilder
import org.koin.android.ext.android.inject

class OnboardChangePinActivity : PersonalInfoBaseScreen<ViewBinding>() {

    /**
     * This is public so that ChangePinTouchListener can build the PIN check intent from it.
     */
    val intentFactory: CardIntentBuilder by inject()
    val onboardRouter: AppNavigator by inject()

    override fun getViewBinding(): ViewBinding {
        return ActivityOnboardChangePinBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onToolbarHomePressed() {
        super.onToolbarHomePressed()
        // The toolbar's home button behaves like the back button.
        onBackPressed()
    }

    override fun setUpViews() {
        initCustomToolbar(getString(R.string.KGTN_025), "SIMPLE")
        // This cast relies on getViewBinding returning ActivityOnboardChangePinBinding.
        val clChangePin = (binding as ActivityOnboardChangePinBinding).clChangePin
        // The slop is scaled for the device and given in pixels. The listener treats moves beyond
        // it as drags, not taps.
        val touchSlop = ViewConfiguration.get(clChangePin.context).scaledTouchSlop
        clChangePin.isClickable = true
        clChangePin.setOnTouchListener(ChangePinTouchListener(clChangePin, this, touchSlop))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {
                1200 -> {

                    // If the extra is missing, the old PIN is empty, and the OTP screen still
                    // opens.
                    val oldPin = data?.getStringExtra("EXTRA_OLD_PIN").orEmpty()

                    startActivityForResult(
                        intentFactory.createOtpIntent(
                            this,
                            "",
                            "",
                            "CHANGE_PIN",
                            oldPin = oldPin
                        ), 1201
                    )
                }
            }

            // The OTP step finished. Nullable fields become empty strings, except mobileNo. No card
            // number is masked, so cardNoMask stays empty. If there is no response, nothing opens.
            if (requestCode == 1201) {
                val response  = data?.getParcelableExtra<ChangePinRequestResponse>("EXTRA_CHANGE_PIN_OTP_RESPONSE")
                if(response != null) {
                    val resp = OtpResponse(
                        status = response.status.orEmpty(),
                        otpRefNo = response.otpRefNo.orEmpty(),
                        mobileNo = response.mobileNo,
                        otpSystemRefNo = response.otpSystemRefNo.orEmpty(),
                        cardNoMask = ""
                    )
                    onboardRouter.openSecurity(this, resp)
                }
            }
        }
    }
}
