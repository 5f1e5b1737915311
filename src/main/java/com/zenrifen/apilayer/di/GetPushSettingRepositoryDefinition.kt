package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.GetPushSettingRepository
import org.koin.core.scope.Scope

internal var GetPushSettingRepositoryDefinition: Scope.(jb.a_2) -> GetPushSettingRepository =
    { parametersHolder ->
        GetPushSettingRepository(get())
    }
