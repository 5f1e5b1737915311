/*
 * Exposes GetAppConfigsRepository through the UseCase contract: run hands the GetAppConfigsRequest
 * straight to getAppConfigs and returns that Result, whether success or Failure, unchanged.
 */
package com.zenrifen.apilayer.usecase.appconfig

import com.zenrifen.apilayer.repository.appconfig.GetAppConfigsRepository
import com.zenrifen.apilayer.repository.appconfig.GetAppConfigsRequest
import com.zenrifen.apilayer.repository.appconfig.GetAppConfigsResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetAppConfigsUseCase(
    private val repository: GetAppConfigsRepository,
) : UseCase<GetAppConfigsRequest, GetAppConfigsResponse>() {
    /**
     * The refresh flag is never read, so every call reaches the repository the same way, and
     * nothing here caches, retries or maps errors.
     */
    override suspend fun run(params: GetAppConfigsRequest, refresh: Boolean): Result<Failure, GetAppConfigsResponse> =
        repository.getAppConfigs(params)
}
