package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.pushnoti.GetPushApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal var GetPushApiDefinition: Scope.(jb.a_2) -> GetPushApi = { parametersHolder ->
    get<Retrofit>().create(GetPushApi::class.java)
}
