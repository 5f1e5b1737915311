package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.CardStatusRepository
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Two get() calls infer their types from the constructor, so order follows its parameters.
 */
val CardStatusRepositoryFactory: Scope.(a_2) -> CardStatusRepository = { _ ->
    CardStatusRepository(get(), get())
}
