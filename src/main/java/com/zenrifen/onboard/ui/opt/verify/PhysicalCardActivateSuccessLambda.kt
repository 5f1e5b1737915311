/*
 * Posts a non-null activation response to physicalCardActivateResult as Response.Success, and
 * posts nothing when the response is null.
 */
package com.zenrifen.onboard.ui.opt.verify

import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response

class PhysicalCardActivateSuccessLambda(
    private val viewModel: PhysicalCardActivateViewModel
) : (PhysicalCardActivateResponse?) -> Any {
    override fun invoke(response: PhysicalCardActivateResponse?): Any {
        if (response != null) {
            viewModel.physicalCardActivateResult.value = Response.Success(response)
        }
        // Returns the response as FormData, or Unit when it is null.
        return (response as FormData?) ?: Unit
    }
}
