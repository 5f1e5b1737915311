/*
 * Saves email notification settings through UseCase by passing a SetEmailNotiRequest to
 * SetEmailNotiRepository and returning its Result as is.
 */
package com.zenrifen.apilayer.usecase.custops

import com.zenrifen.apilayer.repository.custops.SetEmailNotiRepository
import com.zenrifen.apilayer.repository.custops.SetEmailNotiRequest
import com.zenrifen.apilayer.repository.custops.SetEmailNotiResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class SetEmailNotiUseCase(
    private val setEmailNotiRepository: SetEmailNotiRepository,
) : UseCase<SetEmailNotiRequest, SetEmailNotiResponse>() {
    /**
     * refresh has no role; each run issues one setEmailNoti call with the caller's params
     * unchanged.
     */
    override suspend fun run(params: SetEmailNotiRequest, refresh: Boolean): Result<Failure, SetEmailNotiResponse> =
        setEmailNotiRepository.setEmailNoti(params)
}
