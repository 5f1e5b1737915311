/*
 * Turns a successful merchant list response into a MerchantDisplay for the requestor whose id
 * equals the card screen's token request id, and sets it as Response.Success.
 */
package com.zenrifen.calvavia.ui.selectcard

import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListResponse
import com.zenrifen.networks.model.FormData
import com.zenrifen.networks.model.Response
import app.merchant.MerchantDisplay

internal class GetMerchantListSuccessHandler(
    private val viewModel: SelectCardViewModel,
    private val tokenRequestId: String
) : (GetMerchantListResponse?) -> Any {
    override fun invoke(response: GetMerchantListResponse?): Any {
        // Nothing is set when the response or its requestor list is null. If no requestor matches,
        // every field falls back to an empty string or false, and a Success is still sent.
        response?.tokenRequestors?.let { it ->
            viewModel.merchantListResult.value = Response.Success(MerchantDisplay(
                tokenId = it.firstOrNull { tokenRequestId == it.tokenRequestorId }?.tokenRequestorId.orEmpty(),
                merchantName = it.firstOrNull { tokenRequestId == it.tokenRequestorId }?.consumerFacingEntityName.orEmpty(),
                merchantLogo = it.firstOrNull { tokenRequestId == it.tokenRequestorId }?.mediaContents?.firstOrNull()?.data.orEmpty(),
                statusConnect = it.firstOrNull { tokenRequestId == it.tokenRequestorId }?.everProvisioned ?: false
            ))
        }
        // Returns the response as FormData, or Unit when the response is null.
        return response as FormData? ?: Unit
    }
}
