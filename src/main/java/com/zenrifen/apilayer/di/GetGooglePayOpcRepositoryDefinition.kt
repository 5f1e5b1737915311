/*
 * Builds GetGooglePayOpcRepository for Koin, resolving its single constructor dependency from the
 * scope by the parameter's declared type.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.googlepay.GetGooglePayOpcRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetGooglePayOpcRepositoryDefinition :
    (Scope, ParametersHolder) -> GetGooglePayOpcRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetGooglePayOpcRepository(
            scope.get()
        )
}
