package com.zenrifen.dashboard.ui.cardinfo.card

import android.view.View
import com.zenrifen.dashboard.ui.cardinfo.CardInfoActivity

/**
 * Opens the prompt for the card selected on the host screen. Does nothing once the fragment has no
 * context, or while no card is selected.
 */
internal class CardInfoHolderClickAction(private val fragment: CardInfoFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.context?.let { context ->
            val card = (fragment.activity as? CardInfoActivity)?.selectedCard ?: return
            fragment.navigator.openPrompt(context, card)
        }
    }
}
