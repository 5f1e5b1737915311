/*
 * Exposes GetPushSettingRepository through UseCase, so callers get push settings without building
 * a request of their own.
 */
package com.zenrifen.apilayer.usecase.custops

import com.zenrifen.apilayer.repository.custops.GetPushSettingRepository
import com.zenrifen.apilayer.repository.custops.GetPushSettingRequest
import com.zenrifen.apilayer.repository.custops.GetPushSettingResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

/**
 * Takes no parameters (Unit): the settings read are the session customer's.
 */
class GetPushSettingUseCase(
    private val repository: GetPushSettingRepository,
) : UseCase<Unit, GetPushSettingResponse>() {
    /**
     * A new GetPushSettingRequest is built with its default constructor on each run, and refresh
     * is ignored, so each call sends the same default request and returns the repository's Result.
     */
    override suspend fun run(params: Unit, refresh: Boolean): Result<Failure, GetPushSettingResponse> =
        repository.getPushSetting(GetPushSettingRequest())
}
