/*
 * Puts LorvoVoRepository behind the UseCase contract, so callers run a LorvoVoRequest through
 * UseCase and receive the repository's Result.
 */
package com.zenrifen.apilayer.usecase.custops

import com.zenrifen.apilayer.repository.custops.LorvoVoRepository
import com.zenrifen.apilayer.repository.custops.LorvoVoRequest
import com.zenrifen.apilayer.repository.custops.LorvoVoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class LorvoVoUseCase(
    private val lorvoVoRepository: LorvoVoRepository,
) : UseCase<LorvoVoRequest, LorvoVoResponse>() {
    /**
     * refresh is ignored; each run forwards params once to lorvoVo and passes its Result back
     * unchanged.
     */
    override suspend fun run(params: LorvoVoRequest, refresh: Boolean): Result<Failure, LorvoVoResponse> =
        lorvoVoRepository.lorvoVo(params)
}
