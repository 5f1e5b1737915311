/*
 * Creates SecurityCustomerUpdateUseCase, pulling its repository from the scope, and the lookup
 * uses the constructor parameter's declared type.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.usecase.security.SecurityCustomerUpdateUseCase
import org.koin.core.scope.Scope

internal val SecurityCustomerUpdateUseCaseDefinition: Scope.(ValueArray) -> SecurityCustomerUpdateUseCase = {
    SecurityCustomerUpdateUseCase(repository = get())
}
