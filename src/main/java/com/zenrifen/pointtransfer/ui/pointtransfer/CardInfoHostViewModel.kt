/*
 * Holds the card list handed over in an intent and reports when card artworks are ready.
 * prepareData copies the selected card and the list from the intent extras into LiveData, then
 * asks the artwork provider to sync artworks for the listed card ids. It posts a success Response
 * to result only from the provider's done callback.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.CardInfo2
import com.zenrifen.core.ui.card.CardArtworkSyncCallback
import com.zenrifen.networks.model.Response
import kotlinx.coroutines.launch

class CardInfoHostViewModel(
    private val artworkProvider: CardArtworkSyncCallback,
) : ViewModel() {

    val selectedCard: MutableLiveData<CardInfo2> = MutableLiveData()
    val cards: MutableLiveData<ArrayList<CardInfo2>> = MutableLiveData()
    val result: MutableLiveData<Response<Unit>> = MutableLiveData()

    /**
     * Does nothing when the intent is null, so result is never set then. A missing list becomes an
     * empty one, and cards with a null cardId are left out of the sync.
     */
    fun prepareData(intent: Intent?) {
        viewModelScope.launch {
            intent?.let {
                selectedCard.value = it.getParcelableExtra(EXTRA_SELECTED_CARD)
                
                val cardsList = it.getParcelableArrayListExtra<CardInfo2>(EXTRA_CARDS_LIST)
                    ?: arrayListOf()
                cards.value = cardsList

                // Sync card artworks
                val cardIds = cardsList.mapNotNull { card -> card.cardId }
                artworkProvider.syncArtworks(
                    productIds = ArrayList(cardIds),
                    onDone = {
                        result.value = Response.Success(Unit)
                    },
                    maintain = true
                )
            }
        }
    }

    companion object {
        const val EXTRA_SELECTED_CARD = "extra_selected_card"
        const val EXTRA_CARDS_LIST = "extra_cards_list"
    }
}
