package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.GetCardCollectionRepository
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Both dependencies are looked up by type, and a missing binding fails at creation.
 */
val GetCardCollectionRepositoryFactory: Scope.(a_2) -> GetCardCollectionRepository = { _ ->
    GetCardCollectionRepository(get(), get())
}
