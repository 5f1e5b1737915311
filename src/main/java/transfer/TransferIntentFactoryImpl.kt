package transfer

import android.content.Context
import android.content.Intent
import app.card.CardInfo2
import app.navigation2.TransferIntentFactory
import app.spending.model.PermanentSpendingAppStatusModel
import app.spending.model.PermanentSpendingStateModel
import com.zenrifen.spendingcontrol.ui.CardSpendingControlActivity
import com.zenrifen.spendingcontrol.ui.NewSpendingControlActivity
import com.zenrifen.spendingcontrol.ui.OnboardUpdateIncomeActivity
import com.zenrifen.spendingcontrol.ui.PermanentSpendingStateActivity

/** Opens the spending-control screens with the extras each one reads. */
class TransferIntentFactoryImpl : TransferIntentFactory {

    override fun buildTransferIntent(context: Context, cardInfo: CardInfo2, list: ArrayList<CardInfo2>): Intent =
        Intent(context, CardSpendingControlActivity::class.java)
            .putExtra("EXTRA_CARD_LIST_SELECTED", cardInfo)
            .putParcelableArrayListExtra("EXTRA_CARD_LIST", list)

    override fun buildStatusIntent(context: Context, title: PermanentSpendingStateModel): Intent =
        Intent(context, PermanentSpendingStateActivity::class.java).putExtra("EXTRA_PERMANENT_SPENDING_STATE", title)

    override fun buildAmountIntent(context: Context, cardInfo: CardInfo2, message: Double): Intent =
        Intent(context, NewSpendingControlActivity::class.java)
            .putExtra("EXTRA_CARD_LIST_SELECTED", cardInfo)
            .putExtra("EXTRA_CREDIT_LIMIT", message)

    override fun buildConfirmIntent(context: Context, cardInfo: CardInfo2, item: PermanentSpendingAppStatusModel): Intent =
        Intent(context, OnboardUpdateIncomeActivity::class.java)
            .putExtra("EXTRA_CARD_LIST_SELECTED", cardInfo)
            .putExtra("EXTRA_APP_STATUS_MODEL", item)
}
