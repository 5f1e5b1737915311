package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.OtpResendRegisterRepository
import com.zenrifen.apilayer.repository.custreg.ResendOtpRegisterApi
import app.args.a_2
import org.koin.core.scope.Scope

internal object OtpResendRegisterRepositoryProvider : (Scope, a_2) -> OtpResendRegisterRepository {

    /**
     * Only the Api is injected; unlike the card repositories, this one receives no
     * EncryptionHelper.
     */
    override fun invoke(scope: Scope, params: a_2): OtpResendRegisterRepository = OtpResendRegisterRepository(
        scope.get<ResendOtpRegisterApi>()
    )
}
