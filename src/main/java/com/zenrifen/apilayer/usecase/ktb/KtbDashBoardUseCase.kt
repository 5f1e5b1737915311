/*
 * Loads the Ktb dashboard by sending a KtbDashBoardRequest to
 * KtbDashBoardRepository.getKtbDashBoard and returning its Result directly, with no processing
 * here.
 */
package com.zenrifen.apilayer.usecase.ktb

import com.zenrifen.apilayer.repository.ktb.KtbDashBoardRepository
import com.zenrifen.apilayer.repository.ktb.KtbDashBoardRequest
import com.zenrifen.apilayer.repository.ktb.KtbDashBoardResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class KtbDashBoardUseCase(
    private val repository: KtbDashBoardRepository,
) : UseCase<KtbDashBoardRequest, KtbDashBoardResponse>() {
    /**
     * The refresh argument goes unused, so it cannot change how getKtbDashBoard is called.
     */
    override suspend fun run(params: KtbDashBoardRequest, refresh: Boolean): Result<Failure, KtbDashBoardResponse> =
        repository.getKtbDashBoard(params)
}
