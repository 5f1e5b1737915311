/*
 * Koin definition that creates GetRandomOrderIdUseCase around the GetRandomOrderIdRepository
 * resolved from the scope, ignoring any injection parameters.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.data.GetRandomOrderIdRepository
import com.zenrifen.apilayer.usecase.data.GetRandomOrderIdUseCase

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

private val GetRandomOrderIdUseCaseProvider = {
    scope: Scope, _: ParametersHolder ->
    GetRandomOrderIdUseCase(
        repository = scope.get<GetRandomOrderIdRepository>()
    )
}
