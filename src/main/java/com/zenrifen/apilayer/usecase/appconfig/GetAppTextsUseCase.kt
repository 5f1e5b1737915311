/*
 * Wraps GetAppTextsRepository as a UseCase: the request goes unchanged to getAppTexts, and its
 * Result<Failure, GetAppTextsResponse> comes back to the caller as is.
 */
package com.zenrifen.apilayer.usecase.appconfig

import com.zenrifen.apilayer.repository.appconfig.GetAppTextsRepository
import com.zenrifen.apilayer.repository.appconfig.GetAppTextsRequest
import com.zenrifen.apilayer.repository.appconfig.GetAppTextsResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetAppTextsUseCase(
    private val repository: GetAppTextsRepository,
) : UseCase<GetAppTextsRequest, GetAppTextsResponse>() {
    /**
     * refresh is ignored, so asking for a refresh yields the same repository call; any caching or
     * fallback has to live in the repository.
     */
    override suspend fun run(params: GetAppTextsRequest, refresh: Boolean): Result<Failure, GetAppTextsResponse> =
        repository.getAppTexts(params)
}
