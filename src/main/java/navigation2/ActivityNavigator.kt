/*
 * Implements AppNavigator by building Intents for the app's screens and starting them from the
 * given Context or Activity. Most OTP flows copy the status, reference numbers and mobile number
 * from the response into a CitizenAndPassportRegisterDisplay. They put it under "launch_args" with
 * a flow-type string and start the matching verify screen for a result. Request codes are fixed
 * per method, and the calling Activity's onActivityResult receives them. The build methods only
 * return an Intent and leave starting it to the caller.
 */
package navigation2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.card.CardInfo2
import app.card.otp.CardActiveSendOtpResponseDisplay
import app.model.otp.OtpResponse
import app.navigation2.AppNavigator
import com.zenrifen.activatecard.ui.input.ActivateCardInputActivity
import com.zenrifen.activatecard.ui.input.ActivatePhysicalCardActivity
import com.zenrifen.apilayer.repository.cw.CWAddAccountRequest
import com.zenrifen.cashwithdrawal.ui.account.add.AddAccountActivity
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardConfirmActivity
import com.zenrifen.login.ui.login.LoginActivity
import com.zenrifen.login.ui.security.AppSecurityActivity
import com.zenrifen.onboard.model.CitizenAndPassportRegisterDisplay
import com.zenrifen.onboard.ui.keyboard_setting.SettingDynamicKeyboardActivity
import com.zenrifen.onboard.ui.login.OnboardActivity
import com.zenrifen.onboard.ui.opt.verify.ActivatePhysicalOtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.AddAccountOtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.AppSecurityOtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.ApplyCardOtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.ChangeATMPinOtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.DigitalCardActivateOtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.PayBillOtpVerifyActivity
import com.zenrifen.onboard.ui.opt.verify.RefAuthTokenOtpVerifyActivity
import com.zenrifen.onboard.ui.splash.EntryActivity
import com.zenrifen.onboard.ui.splash.SplashActivity
import com.zenrifen.onboard.ui.terms.RegistrationTermsActivity
import com.zenrifen.onboard.ui.tutorial.TutorialActivity
import com.zenrifen.setting.ui.login.MenuLoginSettingActivity

/**
 * ## Description
 * Helper class for moving between Activities
 */
class ActivityNavigator : AppNavigator {
    /**
     * Starts the splash screen from the given Context with no extra flags.
     */
    override fun openSplash(context: Context) {
        context.startActivity(
            Intent(context, SplashActivity::class.java))
    }

    /**
     * The request code comes from the caller, unlike the other methods here that expect a result,
     * and the flow type is passed through unchanged.
     */
    override fun showDialog(activity: BaseViewBindingActivity<*>, requestCode: Int, otpResponse: OtpResponse, otpFlowType: String) {
        val responseArgument = CitizenAndPassportRegisterDisplay(
            otpResponse.status, null, null,
            otpResponse.otpRefNo, otpResponse.mobileNo, otpResponse.otpSystemRefNo)
        // putExtras copies these bundle entries into the Intent's extras, so the target reads them
        // as ordinary extras.
        val arguments = Bundle().apply {
            putParcelable("launch_args", responseArgument)
            putString("EXTRA_OTP_FLOW_TYPE", otpFlowType)
        }
        activity.startActivityForResult(
            Intent(activity, RefAuthTokenOtpVerifyActivity::class.java).putExtras(arguments), requestCode
        )
    }

    /**
     * Returns the keyboard setting Intent marked as opened from the more menu; the caller starts
     * it.
     */
    override fun buildLoginSettingIntent(context: Activity): Intent {
        return Intent(context, SettingDynamicKeyboardActivity::class.java).apply {
            putExtra("EXTRA_IS_FROM_MORE",true)
        }
    }

    /**
     * The terms screen Intent is built with EXTRA_SHOW_BUTTON set to false.
     */
    override fun buildWelcomeIntent(context: Context): Intent {
        return Intent(context, RegistrationTermsActivity::class.java).apply {
                putExtra("EXTRA_SHOW_BUTTON",false)
            }
    }

    /**
     * Only builds the Intent, with the forgot-pin flag set to true for OnboardActivity to read.
     */
    override fun buildLoginRedirect(activity: Activity): Intent {
        return Intent(activity, OnboardActivity::class.java).apply {
                putExtra("EXTRA_TC_AGREEMENT_ID", "")
                putExtra("EXTRA_FORGOT_PIN", true)
            }
    }

    /**
     * Starts the same Intent that buildSecurityIntent returns, with the "CHANGE_PIN" flow and no
     * PIN values.
     */
    override fun openSecurity(context: Context, otpResponse: OtpResponse) {
        val responseArgument = CitizenAndPassportRegisterDisplay(
            otpResponse.status, null, null,
            otpResponse.otpRefNo, otpResponse.mobileNo, otpResponse.otpSystemRefNo
        )
        context.startActivity(ChangeATMPinOtpVerifyActivity.IntentBuilder.newIntent(
            context, null, responseArgument, null,"", "CHANGE_PIN"))
    }

    override fun buildSecurityIntent(context: Context, otpResponse: OtpResponse): Intent {
        val responseArgument = CitizenAndPassportRegisterDisplay(
            otpResponse.status, null, null,
            otpResponse.otpRefNo, otpResponse.mobileNo, otpResponse.otpSystemRefNo
        )
        return ChangeATMPinOtpVerifyActivity.IntentBuilder.newIntent(
            context, null, responseArgument, null,"", "CHANGE_PIN")
    }

    /**
     * The result comes back under 1203, which finishSecurity, openActivateCard and openAccount
     * also use, so the caller cannot tell these flows apart by request code alone.
     */
    override fun openActivatePhysical(activity: Activity, cardActive: CardActiveSendOtpResponseDisplay, cardNo: String, cardListDisplay: CardInfo2) {
        val responseArgument = CitizenAndPassportRegisterDisplay(
            cardActive.status, null, null,
            cardActive.otpRefNo, cardActive.mobileNo, cardActive.otpSystemRefNo)
        val arguments = Bundle().apply {
            putParcelable("launch_args", responseArgument)
            putString("EXTRA_OTP_FLOW_TYPE", "PHYSICAL_CARD_ACTIVATE")
            putString("EXTRA_CARD_NO", cardNo)
        }
        // The card display goes in as a separate extra next to the bundle entries.
        activity.startActivityForResult(
            Intent(activity, ActivatePhysicalOtpVerifyActivity::class.java)
                .putExtras(arguments)
                .putExtra("EXTRA_CARD_DISPLAY", cardListDisplay), 1203)
    }

    /**
     * Unlike the other flows, this one puts the citizen ID from the response into the second field
     * and sets the extras with putExtra rather than a bundle; the result returns under 1234.
     */
    override fun submitAddAccount(activity: Activity, otpResponse: OtpResponse, request: CWAddAccountRequest) {
        val responseArgument = CitizenAndPassportRegisterDisplay(
            otpResponse.status, otpResponse.citizenID, null,
            otpResponse.otpRefNo, otpResponse.mobileNo, otpResponse.otpSystemRefNo
        )
        activity.startActivityForResult(
            Intent(activity, AddAccountOtpVerifyActivity::class.java).apply {
                putExtra("launch_args", responseArgument)
                putExtra("extra_account_info", request)
            },
            1234
        )
    }

    /**
     * Passes the three PINs to ChangeATMPinOtpVerifyActivity with the "CHANGE_ATM_PIN" flow and no
     * response data; the result returns under 1301.
     */
    override fun openWebLink(activity: Activity, oldPin: String, newPin: String, confirmPin: String) {
        activity.startActivityForResult(
            ChangeATMPinOtpVerifyActivity.IntentBuilder.newIntent(
                activity, oldPin, null, newPin, confirmPin,
                "CHANGE_ATM_PIN")
            , 1301)
    }

    override fun finishSecurity(activity: Activity, otpResponse: OtpResponse) {
        val responseArgument = CitizenAndPassportRegisterDisplay(
            otpResponse.status, null, null,
            otpResponse.otpRefNo, otpResponse.mobileNo, otpResponse.otpSystemRefNo)
        val arguments = Bundle().apply {
            putParcelable("launch_args", responseArgument)
            putString("EXTRA_OTP_FLOW_TYPE", "SECURITY_WHITELIST")
        }
        activity.startActivityForResult(
            Intent(activity, AppSecurityOtpVerifyActivity::class.java).putExtras(arguments), 1203)
    }

    override fun openActivateCard(activity: Activity, cardActive: CardActiveSendOtpResponseDisplay, cardNo: String) {
        val responseArgument = CitizenAndPassportRegisterDisplay(
            cardActive.status, null, null,
            cardActive.otpRefNo, cardActive.mobileNo, cardActive.otpSystemRefNo)
        val arguments = Bundle().apply {
            putParcelable("launch_args", responseArgument)
            putString("EXTRA_OTP_FLOW_TYPE", "DIGITAL_CARD_ACTIVATE")
            putString("EXTRA_CARD_NO", cardNo)
        }
        activity.startActivityForResult(
            Intent(activity, DigitalCardActivateOtpVerifyActivity::class.java).putExtras(arguments), 1203)
    }

    override fun openAccount(activity: FragmentActivity, otpResponse: OtpResponse, cardInfo: CardInfo2) {
        val responseArgument = CitizenAndPassportRegisterDisplay(
            otpResponse.status, null, null,
            otpResponse.otpRefNo, otpResponse.mobileNo, otpResponse.otpSystemRefNo)
        val arguments = Bundle().apply {
            putParcelable("launch_args", responseArgument)
            putString("EXTRA_OTP_FLOW_TYPE", "PAY_BILL")
            putParcelable("extra_selected_card", cardInfo)
        }
        activity.startActivityForResult(
            Intent(activity, PayBillOtpVerifyActivity::class.java).putExtras(arguments), 1203)
    }

    /**
     * The apply-card flow returns its result under 1205, separate from the other card flows.
     */
    override fun openApplyConfirm(activity: Activity, otpResponse: OtpResponse) {
        val responseArgument = CitizenAndPassportRegisterDisplay(
            otpResponse.status, null, null,
            otpResponse.otpRefNo, otpResponse.mobileNo, otpResponse.otpSystemRefNo)
        val arguments = Bundle().apply {
            putParcelable("launch_args", responseArgument)
            putString("EXTRA_OTP_FLOW_TYPE", "APPLYCARD")
        }
        activity.startActivityForResult(
            Intent(activity, ApplyCardOtpVerifyActivity::class.java).putExtras(arguments), 1205)
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if EntryActivity is already in the task, the activities above
     * it are finished and it is brought forward instead of being stacked again.
     */
    override fun openSupport(context: Context) {
        context.startActivity(
            EntryActivity.createIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    /**
     * Started without a request code, so no result comes back; TutorialActivity receives
     * EXTRA_IS_FROM_MORE set to true and EXTRA_IS_LOGIN set to false.
     */
    override fun openHelp(activity: FragmentActivity) {
        activity.startActivity(
            Intent(activity, TutorialActivity::class.java)
                .apply {
                    putExtra("EXTRA_IS_FROM_MORE", true)
                    putExtra("EXTRA_IS_LOGIN", false)
                })
    }
}
