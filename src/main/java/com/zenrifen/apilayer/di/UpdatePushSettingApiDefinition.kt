package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.UpdatePushSettingApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal var UpdatePushSettingApiDefinition: Scope.(jb.a_2) -> UpdatePushSettingApi = { parametersHolder ->
    get<Retrofit>().create(UpdatePushSettingApi::class.java)
}
