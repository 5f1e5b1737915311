/*
 * Publishes a non-null product list response to productListLiveData as Response.Success, then
 * returns the same response cast to FormData; a null response publishes nothing.
 */
package com.zenrifen.ktcservices.ui.applyCard

import com.zenrifen.apilayer.repository.customer.RegisterProductListResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

internal class GetRegisterProductListSuccessHandler(private val viewModel: ApplyCardViewModel) :
    (RegisterProductListResponse?) -> FormData {
    override fun invoke(response: RegisterProductListResponse?): FormData {
        response?.let {
            viewModel.productListLiveData.value = Response.Success(it)
        }
        return response as FormData
    }
}
