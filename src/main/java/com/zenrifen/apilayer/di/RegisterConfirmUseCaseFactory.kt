/*
 * Builds a RegisterConfirmUseCase around the scope's RegisterConfirmRepository. Resolving it also
 * pulls in RegisterConfirmApi and EncryptionHelper through that repository's factory.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.RegisterConfirmRepository
import com.zenrifen.apilayer.usecase.custreg.RegisterConfirmUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RegisterConfirmUseCaseFactory =
    { scope: Scope, _: ParametersHolder ->
        RegisterConfirmUseCase(
            scope.get<RegisterConfirmRepository>()
        )
    }
