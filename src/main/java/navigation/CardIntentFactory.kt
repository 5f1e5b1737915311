/*
 * Builds, without starting them, the Intents that move a card through the request, activation and
 * success screens. Each method sets the target activity and attaches a CardInfo2 and, where
 * needed, the activation result or a lock flag as extras. Callers launch the returned Intent
 * themselves.
 */
package navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.card.CardInfo2
import app.model.slider.ActivateCardSuccessDisplay
import app.navigation2.OtpIntentFactory
import com.zenrifen.activatecard.ui.input.ActivatePhysicalCardActivity
import com.zenrifen.activatecard.ui.input.ActivateCardInputActivity
import com.zenrifen.activatecard.ui.requestcard.RequestCardActivity
import com.zenrifen.activatecard.ui.success.ActivatePhysicalCardSuccessActivity
import com.zenrifen.onboard.ui.opt.verify.ActivatePhysicalOtpVerifyActivity
import com.zenrifen.core.router.ActivateCardRouter

/**
 * Each builder passes the card under the extra key its target activity reads, so key and target
 * must change together. start and physical share EXTRA_CARD_NUMBER but open different
 * activities.
 */
class CardIntentFactory : OtpIntentFactory, ActivateCardRouter {

    override fun buildStartIntent(
        context: Context,
        cardInfo: CardInfo2
    ): Intent {
        return Intent(context, RequestCardActivity::class.java).also {
            it.putExtra("EXTRA_CARD_NUMBER", cardInfo)
        }
    }

    /**
     * Despite the verify name, this opens the success screen. The card goes under
     * EXTRA_CARD_LIST_DISPLAY here, unlike the other builders, so the reader must use that key.
     */
    override fun buildVerifyIntent(
        context: ActivatePhysicalOtpVerifyActivity,
        overseasSuccessDisplay: ActivateCardSuccessDisplay,
        cardInfo: CardInfo2
    ): Intent {
        return Intent(context, ActivatePhysicalCardSuccessActivity::class.java).also {
            // ActivateCardSuccessDisplay is Parcelable, so it travels through its writeToParcel
            // and CREATOR pair.
            it.putExtra("EXTRA_ACTIVATE_CARD_RESPONSE", overseasSuccessDisplay)
            it.putExtra("EXTRA_CARD_LIST_DISPLAY", cardInfo)
        }
    }

    override fun buildResumeIntent(
        context: Context,
        cardInfo: CardInfo2,
        isLock: Boolean
    ): Intent {
        // The resume path opens ActivatePhysicalCardActivity, while buildPhysicalIntent opens
        // ActivateCardInputActivity; the two should not be confused when changing either one.
        return Intent(context, ActivatePhysicalCardActivity::class.java).also {
            it.putExtra("EXTRA_CARD_NUMBER", cardInfo)
            // Stored as a Boolean extra, so the receiving activity must read EXTRA_IS_LOCK as a
            // Boolean under this same key.
            it.putExtra("EXTRA_IS_LOCK", isLock)
        }
    }

    override fun buildPhysicalIntent(
        context: FragmentActivity,
        cardInfo: CardInfo2
    ): Intent {
        // A FragmentActivity is accepted here, but the Intent constructor only needs it as a
        // Context.
        return Intent(context, ActivateCardInputActivity::class.java).also {
            it.putExtra("EXTRA_CARD_NUMBER", cardInfo)
        }
    }
}
