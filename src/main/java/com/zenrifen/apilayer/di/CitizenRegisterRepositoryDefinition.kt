package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.CitizenRegisterRepository
import org.koin.core.scope.Scope

internal var CitizenRegisterRepositoryDefinition: Scope.(jb.a_2) -> CitizenRegisterRepository =
    { parametersHolder ->
        CitizenRegisterRepository(get())
    }
