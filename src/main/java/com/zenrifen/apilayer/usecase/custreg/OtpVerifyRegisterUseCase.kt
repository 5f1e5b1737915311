/*
 * Verifies the registration OTP through UseCase, handing an OtpVerifyRegisterRequest to
 * OtpVerifyRegisterRepository and passing its Result back as is.
 */
package com.zenrifen.apilayer.usecase.custreg

import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterRepository
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterRequest
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class OtpVerifyRegisterUseCase(
    private val repository: OtpVerifyRegisterRepository,
) : UseCase<OtpVerifyRegisterRequest, OtpVerifyRegisterResponse>() {
    /**
     * The refresh flag is dropped; otpVerifyRegister is called once per run, and its Failure
     * branch is returned rather than thrown.
     */
    override suspend fun run(params: OtpVerifyRegisterRequest, refresh: Boolean): Result<Failure, OtpVerifyRegisterResponse> =
        repository.otpVerifyRegister(params)
}
