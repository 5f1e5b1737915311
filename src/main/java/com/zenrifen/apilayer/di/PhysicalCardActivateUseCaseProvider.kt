/*
 * Creates a PhysicalCardActivateUseCase wired to the PhysicalCardActivateRepository resolved from
 * the dependency scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateRepository
import com.zenrifen.apilayer.usecase.customer.PhysicalCardActivateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhysicalCardActivateUseCaseProvider : (Scope, ParametersHolder) -> PhysicalCardActivateUseCase {

    /**
     * Asking for the repository runs its provider first, which needs the activation API, the
     * EncryptionHelper and Retrofit.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PhysicalCardActivateUseCase = PhysicalCardActivateUseCase(
        scope.get<PhysicalCardActivateRepository>()
    )
}
