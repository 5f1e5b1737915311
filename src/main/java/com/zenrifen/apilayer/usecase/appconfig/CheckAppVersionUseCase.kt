/*
 * Exposes the app version check as a UseCase by handing the request straight to
 * CheckAppVersionRepository.
 */
package com.zenrifen.apilayer.usecase.appconfig

import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionRepository
import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionRequest
import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CheckAppVersionUseCase(
    private val repository: CheckAppVersionRepository,
) : UseCase<CheckAppVersionRequest, CheckAppVersionResponse>() {
    /**
     * refresh is not used here; params go to checkAppVersion unchanged, and its Result is returned
     * as it is.
     */
    override suspend fun run(params: CheckAppVersionRequest, refresh: Boolean): Result<Failure, CheckAppVersionResponse> =
        repository.checkAppVersion(params)
}
