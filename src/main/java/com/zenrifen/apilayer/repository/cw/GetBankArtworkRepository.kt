/*
 * Fetches bank artwork by wrapping the request with the endpoint's form head and posting it,
 * returning a Result of Failure or response. Unlike the withdrawal and status repositories, no
 * encryption step runs first.
 */
package com.zenrifen.apilayer.repository.cw

import com.zenrifen.networks.model.FormHead
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetBankArtworkRepository (
    private val getBankArtworkApi: GetBankArtworkApi
) : NetworkDataSource() {


    fun getBankArtwork(request : GetBankArtworkRequest) : Result<Failure, GetBankArtworkResponse> {
        return requestFormData(getBankArtworkApi.getBankArtwork(
            BaseRequestHelper.getBaseData(request , FormHead(GetBankArtworkApi.FORM_HEAD_REQ))))
    }

}
