package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.pushnoti.GetPushUseCase
import org.koin.core.scope.Scope

internal var GetPushUseCaseDefinition: Scope.(jb.a_2) -> GetPushUseCase = { parametersHolder ->
    GetPushUseCase(get())
}
