package com.zenrifen.cardinfo.ui

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.cards.FragmentCardInfoBinding
import app.card.CardInfo2

/**
 * Waits for a layout pass that has measured both info views, then shows at most one physical-card
 * tutorial.
 */
class TutorialLayoutListener(
    private val fragment: NewCardInfoFragment,
    private val layout: ConstraintLayout,
    private val state: CardInfo2
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        with(fragment) {
            val info1Height = (binding as FragmentCardInfoBinding).infoView.measuredHeight
            val info2Height = (binding as FragmentCardInfoBinding).infoDetailsView.measuredHeight
            if (info1Height > 0 && info2Height > 0) {
                // Removed only once both heights are positive, so earlier zero-height passes keep
                // waiting.
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this@TutorialLayoutListener)

                // The request tutorial takes priority. Each flag is cleared after showing, so each
                // tutorial appears once.
                if (prefs.getRequestPhysicalTutorial() && state.VS_PHYSICAL_REQUEST == true) {
                    showRequestTutorial(
                        true,
                        info1Height + info2Height
                    )
                    prefs.setRequestPhysicalTutorial(false)
                } else if (prefs.getActivePhysicalTutorial() && state.VS_PHYSICAL_PHY == true) {
                    showRequestTutorial(
                        false,
                        info1Height + info2Height
                    )
                    prefs.setActivePhysicalTutorial(false)
                }
            }
        }
    }
}
