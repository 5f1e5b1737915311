package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.OtpResendRegisterRepository
import com.zenrifen.apilayer.usecase.custreg.OtpResendRegisterUseCase
import app.args.a_2
import org.koin.core.scope.Scope

internal object OtpResendRegisterUseCaseProvider : (Scope, a_2) -> OtpResendRegisterUseCase {

    /**
     * The repository is resolved when this provider runs, not on first use of the use case.
     */
    override fun invoke(scope: Scope, params: a_2): OtpResendRegisterUseCase = OtpResendRegisterUseCase(
        scope.get<OtpResendRegisterRepository>()
    )
}
