package com.zenrifen.apilayer.repository.ocr

import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class GetTRUETokenRepository(
    private val getTRUETokenApi: GetTRUETokenApi,
) : NetworkDataSource() {

    /**
     * The answer is not a Form, so requestFormData returns it as it is.
     */
    fun getTRUEToken(request: GetTRUETokenRequest): Result<Failure, GetTRUETokenResponse> {
        return requestFormData(
            getTRUETokenApi.getTRUEToken(request)
        )
    }
}
