/*
 * Implements the OTP navigation callbacks by starting a fixed activity from the given context for
 * each.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import com.zenrifen.ktcservices.ui.SearchPromotionActivity
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardLandingActivity
import com.zenrifen.onboard.ui.opt.verify.OtpVerifyActivity
import app.navigation2.OtpVerifyNavigator

internal class ActivityNavigator : OtpVerifyNavigator {
    override fun returnToOtp(context: OtpVerifyActivity) {
        context.startActivity(
            Intent(context, ApplyCardLandingActivity::class.java).apply {
                // With CLEAR_TOP and SINGLE_TOP, activities above an existing
                // ApplyCardLandingActivity are finished and the intent is delivered to that
                // instance instead of creating a new one.
                flags =
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        )
    }

    override fun openOtp(context: Context) {
        context.startActivity(
            Intent(context, SearchPromotionActivity::class.java)
        )
    }
}
