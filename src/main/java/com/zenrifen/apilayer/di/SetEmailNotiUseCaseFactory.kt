/*
 * Creates a SetEmailNotiUseCase for Koin, wrapping the SetEmailNotiRepository resolved from the
 * current scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.SetEmailNotiRepository
import com.zenrifen.apilayer.usecase.custops.SetEmailNotiUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetEmailNotiUseCaseFactory :
    (Scope, ParametersHolder) -> SetEmailNotiUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): SetEmailNotiUseCase {
        // Koin throws if no SetEmailNotiRepository definition can be resolved.
        val setEmailNotiRepository = scope.get<SetEmailNotiRepository>()
        return SetEmailNotiUseCase(setEmailNotiRepository)
    }
}
