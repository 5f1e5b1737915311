package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.pushnoti.DeletePushUseCase
import org.koin.core.scope.Scope

internal var DeletePushUseCaseDefinition: Scope.(jb.a_2) -> DeletePushUseCase = { parametersHolder ->
    DeletePushUseCase(get())
}
