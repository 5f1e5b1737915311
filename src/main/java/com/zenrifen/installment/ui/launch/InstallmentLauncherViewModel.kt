/*
 * Holds the card state for the installment launch screen. prepareData copies the selected card and
 * the card list out of the launching Intent into LiveData, then sets cardsResponse to Success. A
 * null intent changes nothing, so cardsResponse keeps whatever value the caller set before.
 */
package com.zenrifen.installment.ui.launch

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.CardInfo2
import com.zenrifen.networks.model.Response
import kotlinx.coroutines.launch

class InstallmentLauncherViewModel : ViewModel() {

    /**
     * Card List response data
     * just need to request on first launch and that is at [InstallmentPaymentLaunchActivity]
     */
    val cardsResponse = MutableLiveData<Response<Unit>>()
    val cards = MutableLiveData<ArrayList<CardInfo2>>()

    val selectedCard = MutableLiveData<CardInfo2?>()

    fun prepareData(intent: Intent?) {
        // viewModelScope runs on the main dispatcher, which is why assigning value directly,
        // rather than using postValue, is allowed here.
        viewModelScope.launch {
            if (intent != null) {
                val selectedCard = intent.getParcelableExtra<CardInfo2>("EXTRA_CARD_LIST_SELECTED")
                this@InstallmentLauncherViewModel.selectedCard.value = selectedCard
                val cards =
                    intent.getParcelableArrayListExtra<CardInfo2>("EXTRA_CARD_LIST") ?: ArrayList()
                this@InstallmentLauncherViewModel.cards.value = cards
                cardsResponse.value = Response.Success(Unit)
            }
        }
    }
}
