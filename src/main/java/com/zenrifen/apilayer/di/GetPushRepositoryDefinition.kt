package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.pushnoti.GetPushApi
import com.zenrifen.apilayer.repository.pushnoti.GetPushRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal var GetPushRepositoryDefinition: Scope.(jb.a_2) -> GetPushRepository = { parametersHolder ->
    GetPushRepository(
        get<GetPushApi>(),
        get<EncryptionHelper>()
    )
}
