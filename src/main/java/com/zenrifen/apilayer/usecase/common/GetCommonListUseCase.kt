/*
 * Adapts GetCommonListRepository to the UseCase contract, sending the GetCommonListRequest to
 * getCommonList and returning its Result unchanged.
 */
package com.zenrifen.apilayer.usecase.common

import com.zenrifen.apilayer.repository.common.GetCommonListRepository
import com.zenrifen.apilayer.repository.common.GetCommonListRequest
import com.zenrifen.apilayer.repository.common.GetCommonListResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetCommonListUseCase(
    private val repository: GetCommonListRepository,
) : UseCase<GetCommonListRequest, GetCommonListResponse>() {
    /**
     * refresh is never read, so a forced refresh repeats the same repository call; any caching
     * belongs to the repository.
     */
    override suspend fun run(params: GetCommonListRequest, refresh: Boolean): Result<Failure, GetCommonListResponse> =
        repository.getCommonList(params)
}
