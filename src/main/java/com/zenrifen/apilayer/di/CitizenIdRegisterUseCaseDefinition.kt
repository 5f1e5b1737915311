package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.custreg.CitizenIdRegisterUseCase
import org.koin.core.scope.Scope

internal var CitizenIdRegisterUseCaseDefinition: Scope.(jb.a_2) -> CitizenIdRegisterUseCase = { parametersHolder ->
    CitizenIdRegisterUseCase(get())
}
