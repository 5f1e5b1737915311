/*
 * Builds GetSecurityKeyRepository; both constructor arguments come from scope.get(), so matching
 * definitions must exist in the graph.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.data.GetSecurityKeyRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GetSecurityKeyRepositoryDefinition = { scope: Scope, _: ParametersHolder ->
    GetSecurityKeyRepository(
        scope.get(),
        scope.get()
    )
}
