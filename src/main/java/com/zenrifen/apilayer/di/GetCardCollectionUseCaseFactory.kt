package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.customer.GetCardCollectionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder argument is deliberately ignored, and construction depends only on scope bindings.
 */
val GetCardCollectionUseCaseFactory: Scope.(ParametersHolder) -> GetCardCollectionUseCase = { _ ->
    GetCardCollectionUseCase(get())
}
