package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.pushnoti.ReadPushRepository
import org.koin.core.scope.Scope

internal var ReadPushRepositoryDefinition: Scope.(jb.a_2) -> ReadPushRepository = { parametersHolder ->
    ReadPushRepository(get())
}
