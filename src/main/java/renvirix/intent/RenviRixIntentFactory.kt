/*
 * Builds the Intent that opens OnboardRenviRixActivity with a card list and an optional selected
 * card. One method serves both the ListIntentFactory and RenviRixRouter entry points.
 */
package renvirix.intent

import android.content.Context
import android.content.Intent
import app.card.CardInfo2
import app.navigation2.ListIntentFactory
import com.zenrifen.renvirix.ui.onboard.OnboardRenviRixActivity
import com.zenrifen.core.router.RenviRixRouter

class RenviRixIntentFactory : ListIntentFactory, RenviRixRouter {
    override fun buildListIntent(
        context: Context,
        cardSelected: CardInfo2?,
        cardList: ArrayList<CardInfo2>?
    ): Intent {
        // The list extra is always put, even when the list is null. The selected-card extra is
        // added only when a card is given, so otherwise the receiver finds no
        // EXTRA_CARD_LIST_SELECTED key.
        return Intent(context, OnboardRenviRixActivity::class.java).apply {
            putParcelableArrayListExtra("EXTRA_CARD_LIST", cardList)
            if (cardSelected != null) {
                putExtra(
                    "EXTRA_CARD_LIST_SELECTED",
                    cardSelected
                )
            }
        }
    }

    /**
     * This just reorders the arguments for buildListIntent. selectedCard is non-null here, so the
     * selected extra is always set.
     */
    override fun createIntent(context: Context, cardList: ArrayList<CardInfo2>, selectedCard: CardInfo2): Intent =
        buildListIntent(context, selectedCard, cardList)
}
