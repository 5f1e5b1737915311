/*
 * Registers a device ID through UseCase, passing a RegisterDeviceIdRequest to
 * RegisterDeviceIdRepository and returning its Result without change.
 */
package com.zenrifen.apilayer.usecase.custreg

import com.zenrifen.apilayer.repository.custreg.RegisterDeviceIdRepository
import com.zenrifen.apilayer.repository.custreg.RegisterDeviceIdRequest
import com.zenrifen.apilayer.repository.custreg.RegisterDeviceIdResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class RegisterDeviceIdUseCase(
    private val repository: RegisterDeviceIdRepository,
) : UseCase<RegisterDeviceIdRequest, RegisterDeviceIdResponse>() {
    /**
     * refresh is ignored; every run issues one registerDeviceId call, and a Failure comes back as
     * a value for the caller.
     */
    override suspend fun run(params: RegisterDeviceIdRequest, refresh: Boolean): Result<Failure, RegisterDeviceIdResponse> =
        repository.registerDeviceId(params)
}
