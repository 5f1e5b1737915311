/*
 * Saves push settings through UseCase by forwarding an UpdatePushSettingRequest to
 * UpdatePushSettingRepository and passing back its Result unchanged.
 */
package com.zenrifen.apilayer.usecase.custops

import com.zenrifen.apilayer.repository.custops.UpdatePushSettingRepository
import com.zenrifen.apilayer.repository.custops.UpdatePushSettingRequest
import com.zenrifen.apilayer.repository.custops.UpdatePushSettingResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class UpdatePushSettingUseCase(
    private val updatePushSettingRepository: UpdatePushSettingRepository,
) : UseCase<UpdatePushSettingRequest, UpdatePushSettingResponse>() {
    /**
     * refresh is ignored, so each run makes a single updatePushSetting call and does no other work
     * between the caller and the repository.
     */
    override suspend fun run(params: UpdatePushSettingRequest, refresh: Boolean): Result<Failure, UpdatePushSettingResponse> =
        updatePushSettingRepository.updatePushSetting(params)
}
