/*
 * Opens a batch screen for a list of CardInfo2 items from a Context.
 */
package app.navigation2

import android.content.Context
import app.card.CardInfo2

interface BatchNavigator {
    fun openBatch(context: Context, item: ArrayList<CardInfo2>)
}
