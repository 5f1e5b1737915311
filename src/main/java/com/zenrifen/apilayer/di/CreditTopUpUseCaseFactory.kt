/*
 * Builds a CreditTopUpUseCase around the CreditTopUpRepository resolved from the Koin scope. The
 * lookup parameters holder is accepted but never read.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.topup.CreditTopUpRepository
import com.zenrifen.apilayer.usecase.topup.CreditTopUpUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CreditTopUpUseCaseFactory =
    { scope: Scope, _: ParametersHolder ->
        CreditTopUpUseCase(scope.get<CreditTopUpRepository>())
    }
