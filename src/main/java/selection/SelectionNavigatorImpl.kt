/*
 * Starts the point transfer onboarding screen with the chosen card and the list it came from,
 * under the same extra keys the cash withdrawal navigator uses.
 */
package selection

import android.content.Context
import android.content.Intent
import app.card.CardInfo2
import app.navigation2.SelectionNavigator
import com.zenrifen.pointtransfer.ui.pointtransfer.OnBoardPointTransferActivity

/** Opens point transfer for the chosen card. */
class SelectionNavigatorImpl : SelectionNavigator {
    override fun openSelection(context: Context, cardInfo: CardInfo2, email: ArrayList<CardInfo2>) {
        context.startActivity(
            Intent(context, OnBoardPointTransferActivity::class.java)
                .putExtra("EXTRA_CARD_LIST_SELECTED", cardInfo)
                .putParcelableArrayListExtra("EXTRA_CARD_LIST", email)
        )
    }
}
