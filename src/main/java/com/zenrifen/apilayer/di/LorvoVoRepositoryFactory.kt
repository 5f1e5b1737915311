package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.LorvoVoApi
import com.zenrifen.apilayer.repository.custops.LorvoVoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Wraps the scope's LorvoVoApi. Koin throws when this is invoked if that API has no
 * definition.
 */
internal object LorvoVoRepositoryFactory : (Scope, ParametersHolder) -> LorvoVoRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = LorvoVoRepository(
        scope.get<LorvoVoApi>()
    )
}
