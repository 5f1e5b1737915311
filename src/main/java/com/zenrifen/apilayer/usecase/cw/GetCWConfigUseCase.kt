/*
 * Loads the CW configuration by passing a GetCWConfigRequest to GetCWConfigRepository.getCWConfig
 * and returning the repository's Result with no further processing.
 */
package com.zenrifen.apilayer.usecase.cw

import com.zenrifen.apilayer.repository.cw.GetCWConfigRepository
import com.zenrifen.apilayer.repository.cw.GetCWConfigRequest
import com.zenrifen.apilayer.repository.cw.GetCWConfigResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetCWConfigUseCase(
    private val getCWConfigRepository: GetCWConfigRepository,
) : UseCase<GetCWConfigRequest, GetCWConfigResponse>() {
    /**
     * refresh is part of the override's signature but is not passed on or read here.
     */
    override suspend fun run(params: GetCWConfigRequest, refresh: Boolean): Result<Failure, GetCWConfigResponse> =
        getCWConfigRepository.getCWConfig(params)
}
