/*
 * Koin definition lambda producing a PromotionTokenUseCase, with its one dependency looked up in
 * the calling scope by type.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.usecase.promo.PromotionTokenUseCase
import org.koin.core.scope.Scope

internal var PromotionTokenUseCaseDefinition: Scope.(ParametersHolder) -> PromotionTokenUseCase = { parametersHolder ->
    PromotionTokenUseCase(get())
}
