package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoApi
import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Depends on an UpdateLorvoVoApi definition in the scope. Without one, invoking this
 * throws.
 */
internal object UpdateLorvoVoRepositoryFactory : (Scope, ParametersHolder) -> UpdateLorvoVoRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = UpdateLorvoVoRepository(
        scope.get<UpdateLorvoVoApi>()
    )
}
