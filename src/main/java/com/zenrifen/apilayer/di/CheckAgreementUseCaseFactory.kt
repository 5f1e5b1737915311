/*
 * Wraps the CheckAgreementRepository from the Koin scope in a new CheckAgreementUseCase. Any
 * parameters passed at lookup are ignored, so each call builds the same kind of object.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custlogin.CheckAgreementRepository
import com.zenrifen.apilayer.usecase.custlogin.CheckAgreementUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CheckAgreementUseCaseFactory =
    { scope: Scope, _: ParametersHolder ->
        CheckAgreementUseCase(scope.get<CheckAgreementRepository>())
    }
