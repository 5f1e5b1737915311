/*
 * Sends a LorvoVo update through UseCase, handing an UpdateLorvoVoRequest to
 * UpdateLorvoVoRepository and returning whatever Result it gives.
 */
package com.zenrifen.apilayer.usecase.custops

import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoRepository
import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoRequest
import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class UpdateLorvoVoUseCase(
    private val updateLorvoVoRepository: UpdateLorvoVoRepository,
) : UseCase<UpdateLorvoVoRequest, UpdateLorvoVoResponse>() {
    /**
     * Each run calls updateLorvoVo exactly once; refresh is not consulted, so a retry is simply
     * another call.
     */
    override suspend fun run(params: UpdateLorvoVoRequest, refresh: Boolean): Result<Failure, UpdateLorvoVoResponse> =
        updateLorvoVoRepository.updateLorvoVo(params)
}
