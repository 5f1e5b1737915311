package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.customer.GetCardCollectionUseCase
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * The a_2 argument is deliberately ignored, and construction depends only on scope bindings.
 */
val GetCardCollectionUseCaseFactory: Scope.(a_2) -> GetCardCollectionUseCase = { _ ->
    GetCardCollectionUseCase(get())
}
