/*
 * Handles the lock-OTP response by opening the resume screen for the selected card. The lock flag
 * is true only when the response is non-null and isLock is true. With no selected card it does
 * nothing.
 */
package com.zenrifen.cardinfo.ui

import com.zenrifen.apilayer.repository.cardactive.CardActiveLockOtpResponse

class CardActiveLockOtpHandler(
    private val fragment: NewCardInfoFragment,
) : (CardActiveLockOtpResponse?) -> Unit {
    override fun invoke(responseData: CardActiveLockOtpResponse?) {
        fragment.selectedCard?.let { validCard ->
            val factory = fragment.cardResourceProvider
            fragment.startActivity(factory.buildResumeIntent(fragment.requireContext(), validCard, responseData?.isLock == true))
        }
    }
}
