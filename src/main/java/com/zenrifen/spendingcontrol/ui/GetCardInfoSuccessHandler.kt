/*
 * Posts a non-null card-info response as Response.Success on cardInfoLiveData. A null response
 * leaves the LiveData untouched.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.apilayer.repository.card.GetCardInfoResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class GetCardInfoSuccessHandler(
    private val viewModel: SpendingControlViewModel
) : (GetCardInfoResponse?) -> Any {

    override fun invoke(response: GetCardInfoResponse?): Any {
        response?.let {
            viewModel.cardInfoLiveData.value = Response.Success(it)
        }
        // Returns the response as FormData, or Unit when it is null, which satisfies the Any
        // return type.
        return (response as FormData?) ?: Unit
    }
}
