/*
 * Builds a SignAgreementUseCase from the scope's SignAgreementRepository, which in turn wraps
 * SignAgreementApi. Lookup parameters are accepted but ignored.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custlogin.SignAgreementRepository
import com.zenrifen.apilayer.usecase.custlogin.SignAgreementUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SignAgreementUseCaseFactory =
    { scope: Scope, _: ParametersHolder ->
        SignAgreementUseCase(scope.get<SignAgreementRepository>())
    }
