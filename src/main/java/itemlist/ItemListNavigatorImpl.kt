package itemlist

import android.content.Context
import android.content.Intent
import app.card.CardInfo2
import app.navigation2.ItemListNavigator
import com.zenrifen.cashwithdrawal.ui.NewCashWithdrawalActivity

/** Opens cash withdrawal for the chosen card. */
class ItemListNavigatorImpl : ItemListNavigator {
    override fun openWithList(context: Context, cardInfo: CardInfo2, notificationItemList: ArrayList<CardInfo2>) {
        context.startActivity(
            Intent(context, NewCashWithdrawalActivity::class.java)
                .putExtra("EXTRA_CARD_LIST_SELECTED", cardInfo)
                .putParcelableArrayListExtra("EXTRA_CARD_LIST", notificationItemList)
        )
    }
}
