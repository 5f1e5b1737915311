/*
 * Wraps the VerifyPinRepository from the Koin scope in a new VerifyPinUseCase, the last step of
 * the chain here that runs from VerifyPinApi to repository to use case.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.custops.VerifyPinRepository
import com.zenrifen.apilayer.usecase.custops.VerifyPinUseCase
import org.koin.core.scope.Scope

internal object VerifyPinUseCaseDefinition : (Scope, ValueArray) -> VerifyPinUseCase {
    override fun invoke(scope: Scope, values: ValueArray): VerifyPinUseCase {
        val repository = scope.get<VerifyPinRepository>(VerifyPinRepository::class, qualifier = null, parameters = null)
        return VerifyPinUseCase(repository)
    }
}
