/*
 * Lets ConnectMerchantRepository be driven as a UseCase: run forwards the ConnectMerchantRequest
 * to connectMerchant and gives back whatever Result that call produces, success or Failure alike.
 */
package com.zenrifen.apilayer.usecase.calvavia

import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantRepository
import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantRequest
import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class ConnectMerchantUseCase(
    private val connectMerchantRepository: ConnectMerchantRepository,
) : UseCase<ConnectMerchantRequest, ConnectMerchantResponse>() {
    /**
     * refresh is accepted only to match the UseCase signature and is never read, so a repeated
     * call simply repeats the repository request with the same params.
     */
    override suspend fun run(params: ConnectMerchantRequest, refresh: Boolean): Result<Failure, ConnectMerchantResponse> =
        connectMerchantRepository.connectMerchant(params)
}
