/*
 * Gets an app download URL by forwarding a GetDownloadAppUrlRequest to
 * GetDownloadAppUrlRepository.getDownLoadAppUrl and returning that Result unchanged, with any
 * Failure coming from the repository.
 */
package com.zenrifen.apilayer.usecase.ktb

import com.zenrifen.apilayer.repository.ktb.GetDownloadAppUrlRepository
import com.zenrifen.apilayer.repository.ktb.GetDownloadAppUrlRequest
import com.zenrifen.apilayer.repository.ktb.GetDownloadAppUrlResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetDownloadAppUrlUseCase(
    private val repository: GetDownloadAppUrlRepository,
) : UseCase<GetDownloadAppUrlRequest, GetDownloadAppUrlResponse>() {
    /**
     * The refresh flag is unused; only params reach getDownLoadAppUrl.
     */
    override suspend fun run(params: GetDownloadAppUrlRequest, refresh: Boolean): Result<Failure, GetDownloadAppUrlResponse> =
        repository.getDownLoadAppUrl(params)
}
