/*
 * Checks a member id by handing a CheckMemberIdRequest to CheckMemberIdRepository.checkMemberId
 * and returning that Result unchanged, whether it carries a response or a Failure.
 */
package com.zenrifen.apilayer.usecase.point

import com.zenrifen.apilayer.repository.point.CheckMemberIdRepository
import com.zenrifen.apilayer.repository.point.CheckMemberIdRequest
import com.zenrifen.apilayer.repository.point.CheckMemberIdResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class CheckMemberIdUseCase(
    private val checkMemberIdRepository: CheckMemberIdRepository,
) : UseCase<CheckMemberIdRequest, CheckMemberIdResponse>() {
    /**
     * refresh is part of the UseCase signature only; checkMemberId receives params alone.
     */
    override suspend fun run(params: CheckMemberIdRequest, refresh: Boolean): Result<Failure, CheckMemberIdResponse> =
        checkMemberIdRepository.checkMemberId(params)
}
