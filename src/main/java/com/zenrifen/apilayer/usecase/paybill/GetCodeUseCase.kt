/*
 * Fetches a code by passing a GetCodeRequst to GetCodeRepository.getCode and returning that Result
 * exactly as the repository gives it.
 */
package com.zenrifen.apilayer.usecase.paybill

import com.zenrifen.apilayer.repository.paybill.GetCodeRepository
import com.zenrifen.apilayer.repository.paybill.GetCodeRequst
import com.zenrifen.apilayer.repository.paybill.GetCodeResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetCodeUseCase(
    private val repository: GetCodeRepository,
) : UseCase<GetCodeRequst, GetCodeResponse>() {
    /**
     * refresh is required by the override but unused; only params reach getCode.
     */
    override suspend fun run(params: GetCodeRequst, refresh: Boolean): Result<Failure, GetCodeResponse> =
        repository.getCode(params)
}
