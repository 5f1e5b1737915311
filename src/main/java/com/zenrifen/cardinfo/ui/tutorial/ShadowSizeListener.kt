/*
 * Sizes the tutorial dialog's shadow view from the measured size of its feature card. It is
 * registered as a global layout listener, checks the card's measured size on each pass and acts
 * once the card has a real size. It then shows the shadow and enlarges it by dpToPx(8) in each
 * dimension.
 */
package com.zenrifen.cardinfo.ui.tutorial

import android.view.ViewTreeObserver
import com.zenrifen.core.util.dpToPx
import com.zenrifen.core.util.show
import app.binding.cards.OnboardingPageBinding
import app.binding.cards.TutorialDialogBinding

/**
 * Sizes the shadow view to the feature card once the card has been measured.
 */
class ShadowSizeListener(
    private val layoutFeature: OnboardingPageBinding,
    private val fragment: RequestActivateCardTutorialDialogFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val height = layoutFeature.root.measuredHeight
        val width = layoutFeature.root.measuredWidth
        // Before the first measure both values are 0, so the listener stays registered and does
        // nothing until the card has a real size.
        if (height > 0 && width > 0) {
            // Removed before resizing, so that the later layout passes, including the one caused
            // by requestLayout below, do not run it again.
            layoutFeature.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val binding: TutorialDialogBinding = fragment.binding!!
            binding.vShadow.show()
            // The shadow becomes dpToPx(8) pixels taller and wider than the card, so it extends
            // past the card's edges.
            binding.vShadow.layoutParams.height = height + fragment.resources.dpToPx(8)
            binding.vShadow.layoutParams.width = width + fragment.resources.dpToPx(8)
            binding.vShadow.requestLayout()
        }
    }
}
