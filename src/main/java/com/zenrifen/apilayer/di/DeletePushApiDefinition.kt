package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.pushnoti.DeletePushApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal var DeletePushApiDefinition: Scope.(jb.a_2) -> DeletePushApi = { parametersHolder ->
    get<Retrofit>().create(DeletePushApi::class.java)
}
