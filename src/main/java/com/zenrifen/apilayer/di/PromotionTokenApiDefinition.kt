/*
 * Koin definition that resolves Retrofit from the scope and asks it to create a PromotionTokenApi
 * implementation of that interface.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.repository.promo.PromotionTokenApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal var PromotionTokenApiDefinition: Scope.(ParametersHolder) -> PromotionTokenApi = { parametersHolder ->
    get<Retrofit>().create(PromotionTokenApi::class.java)
}
