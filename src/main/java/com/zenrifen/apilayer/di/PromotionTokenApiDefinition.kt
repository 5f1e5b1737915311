package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.promo.PromotionTokenApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal var PromotionTokenApiDefinition: Scope.(jb.a_2) -> PromotionTokenApi = { parametersHolder ->
    get<Retrofit>().create(PromotionTokenApi::class.java)
}
