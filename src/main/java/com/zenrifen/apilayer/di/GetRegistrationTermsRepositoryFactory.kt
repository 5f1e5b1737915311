/*
 * Builds a GetRegistrationTermsRepository from the GetRegistrationTermsApi held in the Koin scope.
 * Resolution fails if that API has no definition in the scope, and lookup parameters go unused.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.terms.GetRegistrationTermsApi
import com.zenrifen.apilayer.repository.terms.GetRegistrationTermsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetRegistrationTermsRepositoryFactory =
    { scope: Scope, _: ParametersHolder ->
        GetRegistrationTermsRepository(scope.get<GetRegistrationTermsApi>())
    }
