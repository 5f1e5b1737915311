/*
 * Creates a GetContactUseCase for Koin, wrapping the GetContactRepository resolved from the
 * current scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custservice.GetContactRepository
import com.zenrifen.apilayer.usecase.custservice.GetContactUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetContactUseCaseFactory :
    (Scope, ParametersHolder) -> GetContactUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetContactUseCase {
        // Koin throws if no GetContactRepository definition can be resolved.
        val getContactRepository = scope.get<GetContactRepository>()
        return GetContactUseCase(getContactRepository)
    }
}
