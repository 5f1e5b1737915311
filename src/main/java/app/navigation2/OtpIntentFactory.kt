/*
 * Builds Intents around card activation and OTP verification. Every method returns an Intent and
 * starts nothing, and each needs the CardInfo2 of the card concerned.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.card.CardInfo2
import app.model.slider.ActivateCardSuccessDisplay
import com.zenrifen.onboard.ui.opt.verify.ActivatePhysicalOtpVerifyActivity

interface OtpIntentFactory {
    fun buildPhysicalIntent(
        activity: FragmentActivity,
        cardInfo: CardInfo2
    ): Intent

    fun buildStartIntent(
        context: Context,
        cardInfo: CardInfo2
    ): Intent

    /**
     * Callable only from ActivatePhysicalOtpVerifyActivity; it carries the success display data
     * along with the card.
     */
    fun buildVerifyIntent(
        activity: ActivatePhysicalOtpVerifyActivity,
        sliderImage: ActivateCardSuccessDisplay,
        cardInfo: CardInfo2
    ): Intent

    /**
     * The only builder here with a flag beyond the card and its context.
     */
    fun buildResumeIntent(
        context: Context,
        cardInfo: CardInfo2,
        isTempFreeze: Boolean
    ): Intent
}
