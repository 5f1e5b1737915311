/*
 * Resends the registration OTP through UseCase, forwarding an OtpResendRegisterRequest to
 * OtpResendRegisterRepository and returning its Result.
 */
package com.zenrifen.apilayer.usecase.custreg

import com.zenrifen.apilayer.repository.custreg.OtpResendRegisterRepository
import com.zenrifen.apilayer.repository.custreg.OtpResendRegisterRequest
import com.zenrifen.apilayer.repository.custreg.OtpResendRegisterResponse
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.usecase.UseCase

class OtpResendRegisterUseCase(
    private val repository: OtpResendRegisterRepository,
) : UseCase<OtpResendRegisterRequest, OtpResendRegisterResponse>() {
    /**
     * refresh is not read, and every run triggers one resendOtpRegister call, so each call makes
     * its own resend request.
     */
    override suspend fun run(params: OtpResendRegisterRequest, refresh: Boolean): Result<Failure, OtpResendRegisterResponse> =
        repository.resendOtpRegister(params)
}
