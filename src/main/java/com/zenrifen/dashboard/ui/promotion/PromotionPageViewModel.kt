/*
 * Holds the promotion token state for the promotion page. getPromotionToken first publishes
 * Loading. The use case's callback then replaces it with Error or Success, and
 * PromotionPageActivity observes these values.
 */
package com.zenrifen.dashboard.ui.promotion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.promo.PromotionTokenRequest
import com.zenrifen.apilayer.repository.promo.PromotionTokenResponse
import com.zenrifen.apilayer.usecase.promo.PromotionTokenUseCase
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

// region PromotionPageViewModel

class PromotionPageViewModel(val promotionTokenUseCase: PromotionTokenUseCase) : ViewModel() {

  val promotionTokenResult = MutableLiveData<Response<PromotionTokenResponse>>()

  fun getPromotionToken(request: PromotionTokenRequest) {
    // Loading is set before the use case runs, so observers see it before any result. Because
    // value is assigned directly, this must run on the main thread.
    promotionTokenResult.value = Response.Loading
      promotionTokenUseCase.invoke(request) {
        it.result(
          { failure ->
            promotionTokenResult.value = Response.Error(failure)
            failure
          },
          { response ->
            if (response != null) {
              // A null response is not posted, so the LiveData stays at Loading.
              promotionTokenResult.value = Response.Success(response)
            }
            response as FormData
          }
        )
      }
    }
}

// endregion
