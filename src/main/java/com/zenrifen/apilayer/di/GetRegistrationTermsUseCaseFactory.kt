/*
 * Builds a GetRegistrationTermsUseCase over the GetRegistrationTermsRepository resolved from the
 * scope. That repository depends on GetRegistrationTermsApi, so both must be registered for this
 * lookup to succeed.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.terms.GetRegistrationTermsRepository
import com.zenrifen.apilayer.usecase.terms.GetRegistrationTermsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetRegistrationTermsUseCaseFactory =
    { scope: Scope, _: ParametersHolder ->
        GetRegistrationTermsUseCase(
            scope.get<GetRegistrationTermsRepository>()
        )
    }
