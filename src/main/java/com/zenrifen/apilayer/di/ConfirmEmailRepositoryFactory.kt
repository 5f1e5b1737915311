/*
 * Builds a ConfirmEmailRepository around the ConfirmEmailApi resolved from the Koin scope.
 * Resolution fails unless that API is also registered in the scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.ConfirmEmailApi
import com.zenrifen.apilayer.repository.custreg.ConfirmEmailRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ConfirmEmailRepositoryFactory =
    { scope: Scope, _: ParametersHolder ->
        ConfirmEmailRepository(scope.get<ConfirmEmailApi>())
    }
