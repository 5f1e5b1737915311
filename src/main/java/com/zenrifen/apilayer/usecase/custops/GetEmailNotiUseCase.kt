/*
 * Reads email notification settings through UseCase by forwarding a GetEmailNotiRequest to
 * GetEmailNotiRepository and returning its Result unchanged.
 */
package com.zenrifen.apilayer.usecase.custops

import com.zenrifen.apilayer.repository.custops.GetEmailNotiRepository
import com.zenrifen.apilayer.repository.custops.GetEmailNotiRequest
import com.zenrifen.apilayer.repository.custops.GetEmailNotiResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class GetEmailNotiUseCase(
    private val getEmailNotiRepository: GetEmailNotiRepository,
) : UseCase<GetEmailNotiRequest, GetEmailNotiResponse>() {
    /**
     * getEmailNoti is called on every run because refresh is ignored, so repeated runs mean
     * repeated repository reads.
     */
    override suspend fun run(params: GetEmailNotiRequest, refresh: Boolean): Result<Failure, GetEmailNotiResponse> =
        getEmailNotiRepository.getEmailNoti(params)
}
