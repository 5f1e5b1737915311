/*
 * Navigates to the OTP screen, either back from an OtpVerifyActivity or fresh from any Context.
 */
package app.navigation2

import android.content.Context
import com.zenrifen.onboard.ui.opt.verify.OtpVerifyActivity

interface OtpVerifyNavigator {
    fun returnToOtp(activity: OtpVerifyActivity)
    fun openOtp(context: Context)
}
