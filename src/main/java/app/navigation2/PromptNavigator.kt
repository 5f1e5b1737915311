/*
 * Opens a prompt for one card, or builds a prompt Intent for a list of cards.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import app.card.CardInfo2

interface PromptNavigator {
    fun openPrompt(context: Context, cardInfo: CardInfo2)
    fun buildPromptIntent(context: Context, item: ArrayList<CardInfo2>): Intent
}
