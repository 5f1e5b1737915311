package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.pushnoti.ReadPushUseCase
import org.koin.core.scope.Scope

internal var ReadPushUseCaseDefinition: Scope.(jb.a_2) -> ReadPushUseCase = { parametersHolder ->
    ReadPushUseCase(get())
}
