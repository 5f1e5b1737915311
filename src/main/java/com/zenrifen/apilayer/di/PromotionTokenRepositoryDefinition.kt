/*
 * Koin definition lambda that builds a PromotionTokenRepository, resolving its single constructor
 * argument from the calling scope by inferred type.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.repository.promo.PromotionTokenRepository
import org.koin.core.scope.Scope

internal var PromotionTokenRepositoryDefinition: Scope.(ParametersHolder) -> PromotionTokenRepository =
    { parametersHolder ->
        PromotionTokenRepository(get())
    }
