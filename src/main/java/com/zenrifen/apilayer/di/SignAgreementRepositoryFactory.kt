/*
 * Builds a SignAgreementRepository around the SignAgreementApi resolved from the Koin scope. That
 * API must be registered there for this to resolve.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custlogin.SignAgreementApi
import com.zenrifen.apilayer.repository.custlogin.SignAgreementRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SignAgreementRepositoryFactory =
    { scope: Scope, _: ParametersHolder ->
        SignAgreementRepository(scope.get<SignAgreementApi>())
    }
