/*
 * Creates an OtpResendRegisterUseCase backed by the OtpResendRegisterRepository resolved from the
 * dependency scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.OtpResendRegisterRepository
import com.zenrifen.apilayer.usecase.custreg.OtpResendRegisterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OtpResendRegisterUseCaseProvider : (Scope, ParametersHolder) -> OtpResendRegisterUseCase {

    /**
     * Resolving the repository chains through its provider, which in turn needs a
     * ResendOtpRegisterApi in the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OtpResendRegisterUseCase = OtpResendRegisterUseCase(
        scope.get<OtpResendRegisterRepository>()
    )
}
