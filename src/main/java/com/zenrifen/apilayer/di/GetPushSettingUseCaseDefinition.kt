/*
 * Koin definition lambda producing a GetPushSettingUseCase, with its one constructor argument
 * resolved from the calling scope by type.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.usecase.custops.GetPushSettingUseCase
import org.koin.core.scope.Scope

internal var GetPushSettingUseCaseDefinition: Scope.(ParametersHolder) -> GetPushSettingUseCase = { parametersHolder ->
    GetPushSettingUseCase(get())
}
