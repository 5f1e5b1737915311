/*
 * Starts LorvoVoActivity with the selected cards attached as a parcelable list under
 * "extra_cards_list", the key that activity must read them from.
 */
package lorvovo.bridge

import android.content.Context
import android.content.Intent
import app.card.CardInfo2
import app.navigation2.BatchNavigator
import com.zenrifen.lorvovo.ui.statement.LorvoVoActivity

class LorvoVoNavigator : BatchNavigator {

    override fun openBatch(
        context: Context,
        selectedCards: ArrayList<CardInfo2>
    ) {
        Intent(
            context,
            LorvoVoActivity::class.java
        ).apply {
            putParcelableArrayListExtra(
                "extra_cards_list",
                selectedCards
            )
        }.also {
            context.startActivity(it)
        }
    }

}
