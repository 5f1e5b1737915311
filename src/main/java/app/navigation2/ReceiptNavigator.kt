/*
 * Receipt navigation: opens or shares with a nullable card and a list, builds an Intent for one
 * card, and closes from an Activity.
 */
package app.navigation2

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.card.CardInfo2

interface ReceiptNavigator {
    fun openReceipt(context: Context, cardInfo: CardInfo2?, item: ArrayList<CardInfo2>)
    fun shareReceipt(context: Context, cardInfo: CardInfo2?, item: ArrayList<CardInfo2>)
    fun buildReceiptIntent(context: Context, item: CardInfo2): Intent
    fun finishReceipt(activity: Activity)
}
