/*
 * Builds an OtpResendRegisterRepository from a ResendOtpRegisterApi resolved from the dependency
 * scope, without any EncryptionHelper.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.OtpResendRegisterRepository
import com.zenrifen.apilayer.repository.custreg.ResendOtpRegisterApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OtpResendRegisterRepositoryProvider : (Scope, ParametersHolder) -> OtpResendRegisterRepository {

    /**
     * The API type differs in name from the repository, so the scope needs a ResendOtpRegisterApi
     * definition registered elsewhere.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OtpResendRegisterRepository = OtpResendRegisterRepository(
        scope.get<ResendOtpRegisterApi>()
    )
}
