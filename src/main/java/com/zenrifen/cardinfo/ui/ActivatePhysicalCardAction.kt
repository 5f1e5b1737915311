/*
 * Positive action of the activation sheet: it hides the onboarding page's root view and records in
 * prefs that the physical-card request banner was shown.
 */
package com.zenrifen.cardinfo.ui

import app.binding.cards.OnboardingPageBinding
import com.zenrifen.core.util.hide

class ActivatePhysicalCardAction(
    private val binding: OnboardingPageBinding,
    private val fragment: NewCardInfoFragment,
) : () -> Unit {
    override fun invoke() {
        binding.root.hide()
        fragment.prefs.isShownPhysicalRequestBanner = true
    }
}
