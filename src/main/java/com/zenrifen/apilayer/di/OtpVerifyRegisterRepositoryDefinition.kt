package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterApi
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterRepository
import org.koin.core.scope.Scope

/**
 * The explicit type argument must stay compatible with the otpVerifyRegisterApi parameter type.
 */
internal val OtpVerifyRegisterRepositoryDefinition: Scope.(ValueArray) -> OtpVerifyRegisterRepository = {
    OtpVerifyRegisterRepository(
        get<OtpVerifyRegisterApi>()
    )
}
