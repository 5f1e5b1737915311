/*
 * Waits until the back icon and card banner both have measured heights, then shows at most one
 * physical-card tutorial, offset by the sum of those heights. The request tutorial takes
 * precedence over the activation one. Each prefs flag is cleared after its tutorial is shown, so
 * the tutorial appears only once.
 */
package com.zenrifen.cardinfo.ui

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.FragmentNewCardInfoBinding as FragmentCardInfoBinding
import app.card.CardInfo2

class TutorialLayoutListener(
    private val fragment: NewCardInfoFragment,
    private val layout: ConstraintLayout,
    private val state: CardInfo2
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        with(fragment) { with(NewCardInfoFragment) {
            val info1Height = (binding as FragmentCardInfoBinding).ivBack.measuredHeight
            val info2Height = (binding as FragmentCardInfoBinding).layoutCardBanner.measuredHeight
            // Layout passes before measurement report zero heights, so the listener stays
            // registered until both heights are positive.
            if (info1Height > 0 && info2Height > 0) {
                // Unregistered before any tutorial is shown, so later layout passes do not run
                // this again.
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this@TutorialLayoutListener)

                // physicalRequestPending is nullable, and == true treats null as no pending
                // request.
                if (prefs.requestPhysicalTutorial && state.physicalRequestPending == true) {
                    showRequestTutorial(
                        true,
                        info1Height + info2Height
                    )
                    prefs.requestPhysicalTutorial = false
                } else if (prefs.activePhysicalTutorial && state.isActivatable) {
                    showRequestTutorial(
                        false,
                        info1Height + info2Height
                    )
                    prefs.activePhysicalTutorial = false
                }
            }
        } }
    }
}
