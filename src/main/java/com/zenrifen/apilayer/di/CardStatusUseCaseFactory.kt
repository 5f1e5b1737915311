package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.usecase.customer.CardStatusUseCase
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * The dependency is resolved lazily on each invocation, never when the factory is declared.
 */
val CardStatusUseCaseFactory: Scope.(a_2) -> CardStatusUseCase = { _ ->
    CardStatusUseCase(get())
}
