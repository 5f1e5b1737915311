/*
 * Implements PromptNavigator in two ways: it launches CreateTemporaryCreditActivity for a single
 * card, or it builds an Intent for TempSelectCardActivity that carries a list of cards.
 */
package lorlemex.navigation

import android.content.Context
import android.content.Intent
import app.card.CardInfo2
import app.navigation2.PromptNavigator
import com.zenrifen.lorlemex.ui.selectcard.TempSelectCardActivity
import com.zenrifen.lorlemex.ui.temporarycredit.CreateTemporaryCreditActivity

class LorleMexNavigator : PromptNavigator {

    override fun openPrompt(context: Context, cardInfo: CardInfo2) {
        cardInfo?.let {
            context.startActivity(CreateTemporaryCreditActivity.Navigator.createIntent(context, it))
        }
    }

    override fun buildPromptIntent(context: Context, cards: ArrayList<CardInfo2>): Intent {
        // Copies the cards into a new ArrayList, so the Intent holds its own list instance.
        val cardList = ArrayList(cards)
        val intent = Intent(context, TempSelectCardActivity::class.java)
        intent.putParcelableArrayListExtra("EXTRA_CARD_LIST", cardList)
        return intent
    }
}
