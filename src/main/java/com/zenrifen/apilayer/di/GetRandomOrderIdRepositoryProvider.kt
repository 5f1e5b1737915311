/*
 * Koin definition that builds GetRandomOrderIdRepository from the scope's GetRandomOrderIdApi
 * alone.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.data.GetRandomOrderIdApi
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdRepository

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

/**
 * Unlike the card repositories, no EncryptionHelper is resolved or passed here.
 */
private val GetRandomOrderIdRepositoryProvider = {
    scope: Scope, _: ParametersHolder ->
    GetRandomOrderIdRepository(scope.get<GetRandomOrderIdApi>())
}
