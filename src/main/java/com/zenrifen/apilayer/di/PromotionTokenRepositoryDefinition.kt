package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.promo.PromotionTokenRepository
import org.koin.core.scope.Scope

internal var PromotionTokenRepositoryDefinition: Scope.(jb.a_2) -> PromotionTokenRepository =
    { parametersHolder ->
        PromotionTokenRepository(get())
    }
