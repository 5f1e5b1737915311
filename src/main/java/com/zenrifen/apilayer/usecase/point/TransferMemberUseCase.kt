/*
 * Exposes TransferMemberRepository.transferMember through the UseCase contract, taking a
 * RedeemConfirmRequest and yielding a Result that holds either a Failure or a
 * RedeemConfirmResponse.
 */
package com.zenrifen.apilayer.usecase.point

import com.zenrifen.apilayer.repository.point.RedeemConfirmRequest
import com.zenrifen.apilayer.repository.point.RedeemConfirmResponse
import com.zenrifen.apilayer.repository.point.TransferMemberRepository
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class TransferMemberUseCase(
    private val repository: TransferMemberRepository,
) : UseCase<RedeemConfirmRequest, RedeemConfirmResponse>() {
    /**
     * Passes params unchanged and returns the repository's Result without mapping it.
     */
    override suspend fun run(params: RedeemConfirmRequest, refresh: Boolean): Result<Failure, RedeemConfirmResponse> =
        repository.transferMember(params)
}
