package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.customer.RequestPhysicalCardUseCase
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * A single scope dependency is injected, and the factory argument plays no part.
 */
val RequestPhysicalCardUseCaseFactory: Scope.(a_2) -> RequestPhysicalCardUseCase = { _ ->
    RequestPhysicalCardUseCase(get())
}
