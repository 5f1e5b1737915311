package com.zenrifen.dashboard.ui.cardinfo.card

import android.view.View

/**
 * Opens the prompt with a null argument. Does nothing once the fragment has no context.
 */
internal class CardInfoHolderClickAction(private val fragment: CardInfoFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.context?.let { context ->
            fragment.navigator.openPrompt(context, null)
        }
    }
}
