/*
 * Builds a ConfirmEmailUseCase from the scope's ConfirmEmailRepository. That repository in turn
 * needs ConfirmEmailApi, giving a chain from use case to repository to API.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.ConfirmEmailRepository
import com.zenrifen.apilayer.usecase.custreg.ConfirmEmailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ConfirmEmailUseCaseFactory =
    { scope: Scope, _: ParametersHolder ->
        ConfirmEmailUseCase(scope.get<ConfirmEmailRepository>())
    }
