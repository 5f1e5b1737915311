package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.RequestPhysicalCardRepository
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * The two get() calls resolve the constructor parameters positionally by their inferred types.
 */
val RequestPhysicalCardRepositoryFactory: Scope.(a_2) -> RequestPhysicalCardRepository = { _ ->
    RequestPhysicalCardRepository(get(), get())
}
