package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.promo.PromotionTokenUseCase
import org.koin.core.scope.Scope

internal var PromotionTokenUseCaseDefinition: Scope.(jb.a_2) -> PromotionTokenUseCase = { parametersHolder ->
    PromotionTokenUseCase(get())
}
