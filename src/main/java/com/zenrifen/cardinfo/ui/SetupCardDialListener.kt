/*
 * Opens the dialer prefilled with the contact number from prefs and ignores the card passed in; a
 * null number becomes an empty string first.
 */
package com.zenrifen.cardinfo.ui

import android.content.Intent
import app.card.CardInfo2
import com.zenrifen.core.util.toTelUri

class SetupCardDialListener(private val fragment: NewCardInfoFragment) : (CardInfo2) -> Unit {
    override fun invoke(card: CardInfo2) {
        fragment.startActivity(
            Intent(Intent.ACTION_DIAL, fragment.prefs.ktcContactNum.orEmpty().toTelUri())
        )
    }
}
