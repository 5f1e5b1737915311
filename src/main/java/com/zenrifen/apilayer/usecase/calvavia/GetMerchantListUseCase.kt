/*
 * Wraps GetMerchantListRepository so the merchant list request can be run as a UseCase; the
 * request reaches getMerchantList unchanged and its Result is returned unchanged.
 */
package com.zenrifen.apilayer.usecase.calvavia

import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListRepository
import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListRequest
import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetMerchantListUseCase(
    private val getMerchantListRepository: GetMerchantListRepository,
) : UseCase<GetMerchantListRequest, GetMerchantListResponse>() {
    /**
     * The refresh flag is unused, so a forced refresh and a normal call behave the same here; any
     * caching of the list would have to sit in the repository.
     */
    override suspend fun run(params: GetMerchantListRequest, refresh: Boolean): Result<Failure, GetMerchantListResponse> =
        getMerchantListRepository.getMerchantList(params)
}
