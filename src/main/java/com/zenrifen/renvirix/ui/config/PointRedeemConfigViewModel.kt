/*
 * Reads the selected card and the card list from the launching intent into LiveData. It then asks
 * the artwork provider to sync artwork for each card that has a product id. When that sync calls
 * back, memberIdResult turns to Success. Observers of selectedCard and cardsList get the intent
 * data before the sync starts.
 */
package com.zenrifen.renvirix.ui.config

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.card.CardPointsInfoResponse
import com.zenrifen.apilayer.usecase.card.GetCardPointsInfoUseCase
import com.zenrifen.apilayer.usecase.point.CheckMemberIdUseCase
import com.zenrifen.core.ui.card.CardArtworkSyncCallback
import com.zenrifen.networks.model.Response
import kotlinx.coroutines.launch

class PointRedeemConfigViewModel(
    checkPointUseCase: GetCardPointsInfoUseCase,
    checkMemberIdUseCase: CheckMemberIdUseCase,
    private val artworkProvider: CardArtworkSyncCallback,
) : ViewModel() {

    private val _checkPointResult: MutableLiveData<Response<CardPointsInfoResponse?>> =
        MutableLiveData()
    val checkPointResult: MutableLiveData<Response<CardPointsInfoResponse?>>
        get() = _checkPointResult

    /**
     * In the code shown, only the artwork sync's onDone callback writes this.
     */
    private val _memberIdResult: MutableLiveData<Response<Unit?>> =
        MutableLiveData()
    val memberIdResult: MutableLiveData<Response<Unit?>>
        get() = _memberIdResult

    private val _selectedCard: MutableLiveData<CardInfo2?> = MutableLiveData()
    val selectedCard: MutableLiveData<CardInfo2?>
        get() = _selectedCard

    private val _cardsList: MutableLiveData<ArrayList<CardInfo2?>?> = MutableLiveData()
    val cardsList: MutableLiveData<ArrayList<CardInfo2?>?>
        get() = _cardsList

    /**
     * With a null intent nothing happens: no LiveData changes and no artwork sync.
     */
    fun prepareData(intent: Intent?) {
        viewModelScope.launch {
            intent?.let {
                _selectedCard.value = it.getParcelableExtra("EXTRA_SELECTED_CARD")
                // A missing list becomes an empty one, so cardsList is set even then, and the sync
                // still runs with no ids.
                val cards = it.getParcelableArrayListExtra<CardInfo2>("EXTRA_CARDS_LIST") ?: ArrayList()
                _cardsList.value = cards

                val arts = ArrayList<String>()
                // Cards without a productId are skipped, so three cards with one null id send two
                // ids.
                cards.forEach { card ->
                    val art = card.productId
                    if (art != null) {
                        arts.add(art)
                    }
                }
                // memberIdResult becomes Success(Unit) only when the provider calls onDone;
                // nothing here sets Loading or Failure.
                artworkProvider.syncArtworks(
                    productIds = arts,
                    onDone = { _memberIdResult.value = Response.Success(Unit) },
                    maintain = true
                )
            }
        }
    }
}
