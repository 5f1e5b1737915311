package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.custops.GetPushSettingUseCase
import org.koin.core.scope.Scope

internal var GetPushSettingUseCaseDefinition: Scope.(jb.a_2) -> GetPushSettingUseCase = { parametersHolder ->
    GetPushSettingUseCase(get())
}
