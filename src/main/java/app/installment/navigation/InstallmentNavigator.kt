/*
 * Sends receipt and installment navigation to installment screens, passing the chosen card under
 * EXTRA_CARD_LIST_SELECTED and, where needed, the full list under EXTRA_CARD_LIST. Only
 * buildReceiptIntent returns an Intent for the caller to launch; the other methods start the
 * activity themselves.
 */
package app.installment.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.card.CardInfo2
import app.navigation2.ReceiptNavigator
import com.zenrifen.installment.ui.launch.InstallmentPaymentLaunchActivity
import com.zenrifen.installment.ui.launch.transaction.AvailableTransactionActivity
import com.zenrifen.installment.ui.newlist.NewInstallmentListActivity
import java.util.ArrayList
import com.zenrifen.core.router.InstallmentPaymentRouter

class InstallmentNavigator : ReceiptNavigator, InstallmentPaymentRouter {

    override fun buildReceiptIntent(context: Context, cardInfo: CardInfo2): Intent {
        val destination = NewInstallmentListActivity::class.java

        return Intent(context, destination).apply {
            putExtra("EXTRA_CARD_LIST_SELECTED", cardInfo)
        }
    }

    override fun openReceipt(context: Context, cardInfo: CardInfo2?, cardLists: ArrayList<CardInfo2>) {
        val destination = AvailableTransactionActivity::class.java
        val intent = Intent(context, destination).apply {
            this.putParcelableArrayListExtra("EXTRA_CARD_LIST", cardLists)
            // A null cardInfo falls back to the first card, so cardLists must then be non-empty or
            // the indexing throws IndexOutOfBoundsException.
            this.putExtra("EXTRA_CARD_LIST_SELECTED", cardInfo ?: cardLists[0])
        }
        context.startActivity(intent)
    }

    override fun shareReceipt(context: Context, cardInfo: CardInfo2?, cardLists: ArrayList<CardInfo2>) {
        val destination = InstallmentPaymentLaunchActivity::class.java
        val intent = Intent(context, destination).apply {
            this.putParcelableArrayListExtra("EXTRA_CARD_LIST", cardLists)
            // Unlike openReceipt there is no fallback, so a null cardInfo is stored as a null
            // extra.
            this.putExtra("EXTRA_CARD_LIST_SELECTED", cardInfo
            )
        }
        context.startActivity(intent)
    }

    override fun finishReceipt(activity: Activity) {
        val destination = AvailableTransactionActivity::class.java
        val intent = Intent(activity, destination).apply {
            // CLEAR_TOP finishes activities above an existing AvailableTransactionActivity in the
            // task, and SINGLE_TOP hands the Intent to that instance through onNewIntent instead
            // of recreating it.
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        activity.startActivity(intent)
    }
}
