/*
 * Holds the card screen's state as LiveData: the selected card, the card list, a load state and a
 * one-shot reload event. prepareData fills the first three from the launching intent, and the
 * activity's observers react.
 */
package com.zenrifen.dashboard.ui.cardinfo

import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenrifen.core.util.SingleEventLiveData
import com.zenrifen.networks.model.Response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.card.CardInfo2

class CardInfoHostViewModel : ViewModel() {

    val selectedCard: MutableLiveData<CardInfo2?> = MutableLiveData()

    val cardList = MutableLiveData<ArrayList<CardInfo2>>()

    val loadState: MutableLiveData<Response<Unit>> = MutableLiveData()

    /**
     * Observed by the activity through PaymentLauncher, which opens the payment screen on each
     * event.
     */
    val reloadEvent: SingleEventLiveData<Unit> = SingleEventLiveData()

    /**
     * Reads the selected card and the card list from [intent] and publishes them.
     */
    fun prepareData(intent: Intent?) {
        loadState.value = Response.Loading
        // Runs on the main thread, where LiveData values may be set, but after prepareData has
        // returned.
        CoroutineScope(Dispatchers.Main).launch {
            // With a null intent the state stays Loading and no card data is published.
            if (intent != null) {
                selectedCard.value = intent.getParcelableExtra("EXTRA_CARD_LIST_SELECTED")
                // A missing list extra becomes an empty list.
                cardList.value = intent.getParcelableArrayListExtra<CardInfo2>("EXTRA_CARD_LIST") ?: ArrayList()
                loadState.value = Response.Success(Unit)
            }
        }
    }

}
