/*
 * Calls the GooglePay Opc endpoint by passing a GetGooglePayOpcRequest to
 * GetGooglePayOpcRepository.callApi and returning its Result directly, with no processing in
 * between.
 */
package com.zenrifen.apilayer.usecase.googlepay

import com.zenrifen.apilayer.repository.googlepay.GetGooglePayOpcRepository
import com.zenrifen.apilayer.repository.googlepay.GetGooglePayOpcRequest
import com.zenrifen.apilayer.repository.googlepay.GetGooglePayOpcResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetGooglePayOpcUseCase(
    private val repository: GetGooglePayOpcRepository,
) : UseCase<GetGooglePayOpcRequest, GetGooglePayOpcResponse>() {
    /**
     * refresh is not forwarded to callApi, so its value makes no difference to the request.
     */
    override suspend fun run(params: GetGooglePayOpcRequest, refresh: Boolean): Result<Failure, GetGooglePayOpcResponse> =
        repository.callApi(params)
}
