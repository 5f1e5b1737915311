/*
 * Holds two independent request flows for the request-card screen: fetching card collection
 * details and requesting a physical card. Each call first sets its LiveData to Loading, then runs
 * the use case with a callback. That callback posts Fail on failure or Success with the non-null
 * response. RequestCardActivity observes both LiveData objects and reacts only to the outcome it
 * needs.
 */
package com.zenrifen.activatecard.ui.requestcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.customer.CardCollectionRequest
import com.zenrifen.apilayer.repository.customer.CardCollectionResponse
import com.zenrifen.apilayer.repository.customer.RequestPhysicalCardRequest
import com.zenrifen.apilayer.repository.customer.RequestPhysicalCardResponse
import com.zenrifen.apilayer.usecase.customer.GetCardCollectionUseCase
import com.zenrifen.apilayer.usecase.customer.RequestPhysicalCardUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class RequestCardViewModel(
  val getCardCollectionUseCase: GetCardCollectionUseCase,
  val requestPhysicalCardUseCase: RequestPhysicalCardUseCase
) : ViewModel() {

  val cardCollectionResult = MutableLiveData<Response<CardCollectionResponse>>()
  fun getCardCollection(request: CardCollectionRequest) {
	  cardCollectionResult.value = Response.Loading
    getCardCollectionUseCase(request) { res ->
      res.result({ failure ->
        cardCollectionResult.value = Response.Fail(failure)
        failure
      }, { response ->
        response?.let { cardCollectionResult.value = Response.Success(it) }
        // Both branches hand a value back to result: the failure itself, or the response cast to
        // FormData.
        response as FormData
      })
    }
  }

	val physicalCardResult = MutableLiveData<Response<RequestPhysicalCardResponse>>()
	fun requestPhysicalCard(request: RequestPhysicalCardRequest) {
		physicalCardResult.value = Response.Loading
		requestPhysicalCardUseCase(request) { res ->
			res.result({ failure ->
				physicalCardResult.value = Response.Fail(failure)
				failure
			}, { response ->
				response?.let { physicalCardResult.value = Response.Success(it) }
				response as FormData
			})
		}
	}
}
