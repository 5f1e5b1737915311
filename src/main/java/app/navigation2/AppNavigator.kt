/*
 * Declares app-wide navigation: the open methods start a screen from an Activity or Context, while
 * the build methods return an Intent for the caller to start. Many members pass an OtpResponse,
 * card info or a message on to the next screen; how these go into the Intent is left to
 * implementations.
 */
package app.navigation2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.card.CardInfo2
import app.card.otp.CardActiveSendOtpResponseDisplay
import app.model.otp.OtpResponse
import com.zenrifen.apilayer.repository.cw.CWAddAccountRequest
import com.zenrifen.core.base.BaseViewBindingActivity

interface AppNavigator {
    fun openWebLink(context: Activity, uri: String, isFlag: String, cardInfo: String)
    fun openHelp(
        context: FragmentActivity
    )
    fun openActivatePhysical(activity: Activity, title: CardActiveSendOtpResponseDisplay, message: String, cardInfo: CardInfo2)

    fun showDialog(
        activity: BaseViewBindingActivity<*>,
        result: Int,
        title: OtpResponse,
        message: String
    )
    fun openSplash(context: Context)
    /**
     * These return the Intent rather than starting it, so the caller can add flags or choose how
     * to launch it.
     */
    fun buildWelcomeIntent(context: Context): Intent
    fun buildLoginRedirect(activity: Activity): Intent
    fun buildLoginSettingIntent(
        activity: Activity
    ): Intent

    fun buildSecurityIntent(context: Context, kidList: OtpResponse): Intent

    fun openSecurity(context: Context, kidList: OtpResponse)

    fun openSupport(context: Context)

    fun openActivateCard(activity: Activity, title: CardActiveSendOtpResponseDisplay, codes: String)
    fun openAccount(activity: FragmentActivity, kidList: OtpResponse, cardInfo: CardInfo2)
    fun finishSecurity(activity: Activity, it: OtpResponse)
    fun openApplyConfirm(activity: Activity, kidList: OtpResponse)

    /**
     * The only member taking a CWAddAccountRequest.
     */
    fun submitAddAccount(activity: Activity, kidList: OtpResponse, cardInfo: CWAddAccountRequest )
}
