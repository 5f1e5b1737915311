package cardlist

import android.content.Context
import android.content.Intent
import app.card.CardInfo2
import app.navigation2.CardListNavigator
import com.zenrifen.blockcard.ui.block.BlockCardActivity
import com.zenrifen.cardinfo.ui.viewinfo.ViewCardInfoActivity

/** The card detail, and the temporary block of a card. */
class CardListNavigatorImpl : CardListNavigator {
    override fun buildDetailIntent(context: Context, cardInfo: CardInfo2): Intent =
        Intent(context, ViewCardInfoActivity::class.java).putExtra("EXTRA_CARD_LIST_SELECTED", cardInfo)

    override fun openList(context: Context, cardInfo: CardInfo2?, email: ArrayList<CardInfo2>) {
        // Without a chosen card the first active one given is blocked.
        val card = cardInfo ?: email.firstOrNull() ?: return
        context.startActivity(Intent(context, BlockCardActivity::class.java).putExtra("EXTRA_SELECTED_CARD", card))
    }
}
