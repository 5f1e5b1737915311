/*
 * Opens ViewCardInfoActivity with the chosen card as an extra under EXTRA_CARD_LIST_SELECTED, so
 * any reader of that extra must use the same key.
 */
package com.zenrifen.cardinfo.ui

import android.content.Intent
import app.card.CardInfo2
import com.zenrifen.cardinfo.ui.viewinfo.ViewCardInfoActivity

class SetupCardViewInfoListener(private val fragment: NewCardInfoFragment) : (CardInfo2) -> Unit {
    override fun invoke(card: CardInfo2) {
        val intent = Intent(fragment.requireContext(), ViewCardInfoActivity::class.java)
        intent.putExtra("EXTRA_CARD_LIST_SELECTED", card)
        fragment.startActivity(intent)
    }
}
