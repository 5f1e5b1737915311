/*
 * Creates an UpdatePushSettingUseCase for Koin, passing it the UpdatePushSettingRepository
 * resolved from the current scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.UpdatePushSettingRepository
import com.zenrifen.apilayer.usecase.custops.UpdatePushSettingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdatePushSettingUseCaseFactory :
    (Scope, ParametersHolder) -> UpdatePushSettingUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdatePushSettingUseCase {
        // That repository must be registered in Koin before this factory runs, or resolution
        // throws.
        val updatePushSettingRepository = scope.get<UpdatePushSettingRepository>()
        return UpdatePushSettingUseCase(updatePushSettingRepository)
    }
}
