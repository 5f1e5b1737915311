package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.pushnoti.DeletePushRepository
import org.koin.core.scope.Scope

internal var DeletePushRepositoryDefinition: Scope.(jb.a_2) -> DeletePushRepository = { parametersHolder ->
    DeletePushRepository(get())
}
