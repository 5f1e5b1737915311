/*
 * Holds the redeem-category result for a screen and starts the use case that fills it, going from
 * Loading to Success or Failure.
 */
package com.zenrifen.renvirix.ui.category

import com.zenrifen.apilayer.repository.point.RedeemCategoryRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrifen.apilayer.repository.point.RedeemCategoryResponse
import com.zenrifen.apilayer.usecase.point.SelectCategoryUseCase
import com.zenrifen.networks.model.Response

class SelectCategoryViewModel(
    private val redeemCategoryUseCase: SelectCategoryUseCase
) : ViewModel() {

    /**
     * Declared with a non-null response type, while the handlers write nullable responses into
     * this same object through a cast.
     */
    private val _redeemCategoryResult : MutableLiveData<Response<RedeemCategoryResponse>> = MutableLiveData()
    val redeemCategoryResult : MutableLiveData<Response<RedeemCategoryResponse>>
        get() = _redeemCategoryResult

    /** Loads the reward categories of a card (v1/point/queryRedeemList) into redeemCategoryResult. */
    @Suppress("UNCHECKED_CAST")
    fun getRedeemCategory(request: RedeemCategoryRequest) {
        // Set before the use case starts, so observers see Loading first and the handler's later
        // Success or Failure replaces it.
        _redeemCategoryResult.value = Response.Loading
        // This unchecked cast only widens the type to what the handlers take; it is the same
        // LiveData instance, so their writes reach redeemCategoryResult.
        redeemCategoryUseCase(request, result = RedeemCategoryResultHandler(
            _redeemCategoryResult as MutableLiveData<Response<RedeemCategoryResponse?>>))
    }
}
