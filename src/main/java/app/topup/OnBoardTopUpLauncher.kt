/*
 * Opens the top-up onboarding screen as a navigation target, passing the card list and the
 * selected card as intent extras.
 */
package app.topup

import android.content.Context
import android.content.Intent
import app.card.CardInfo2
import app.navigation2.ItemNavigator
import com.zenrifen.topup.ui.OnBoardTopUpActivity

class OnBoardTopUpLauncher : ItemNavigator {
    override fun openItems(context: Context, selectedCard: CardInfo2?, cardList: ArrayList<CardInfo2>?) {
        with(OnBoardTopUpActivity){
            val intent = Intent(context, OnBoardTopUpActivity::class.java).apply {
                // Both extras may be null, since cardList and selectedCard are nullable
                // parameters.
                putParcelableArrayListExtra("EXTRA_CARD_LIST", cardList)
                putExtra("EXTRA_CARD_LIST_SELECTED", selectedCard)
            }
            context.startActivity(intent)
        }
    }


}
