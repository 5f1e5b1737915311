/*
 * Card list navigation: builds an Intent for one card's detail, or opens a list where the selected
 * card may be null.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import app.card.CardInfo2

interface CardListNavigator {
    fun buildDetailIntent(context: Context, cardInfo: CardInfo2): Intent
    fun openList(context: Context, cardInfo: CardInfo2?, email: ArrayList<CardInfo2>)
}
