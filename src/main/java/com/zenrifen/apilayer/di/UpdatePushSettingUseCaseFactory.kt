package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.UpdatePushSettingRepository
import com.zenrifen.apilayer.usecase.custops.UpdatePushSettingUseCase
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Builds the use case; Koin throws if no UpdatePushSettingRepository can be resolved from this
 * scope.
 */
internal object UpdatePushSettingUseCaseFactory :
    (Scope, a_2) -> UpdatePushSettingUseCase {
    override fun invoke(scope: Scope, params: a_2): UpdatePushSettingUseCase {
        val updatePushSettingRepository = scope.get<UpdatePushSettingRepository>()
        return UpdatePushSettingUseCase(updatePushSettingRepository)
    }
}
