/*
 * Gets the MAAI point balance by passing a MAAIPointRequest to MAAIPointRepository.getMaaiPoint
 * and returning its Result directly, without any mapping.
 */
package com.zenrifen.apilayer.usecase.point

import com.zenrifen.apilayer.repository.point.MAAIPointRepository
import com.zenrifen.apilayer.repository.point.MAAIPointRequest
import com.zenrifen.apilayer.repository.point.MAAIPointResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class MAAIPointUseCase(
    private val repository: MAAIPointRepository,
) : UseCase<MAAIPointRequest, MAAIPointResponse>() {
    /**
     * refresh is not forwarded, so each call reaches getMaaiPoint the same way.
     */
    override suspend fun run(params: MAAIPointRequest, refresh: Boolean): Result<Failure, MAAIPointResponse> =
        repository.getMaaiPoint(params)
}
