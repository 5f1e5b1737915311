package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.UpdatePushSettingRepository
import org.koin.core.scope.Scope

internal var UpdatePushSettingRepositoryDefinition: Scope.(jb.a_2) -> UpdatePushSettingRepository =
    { parametersHolder ->
        UpdatePushSettingRepository(get())
    }
