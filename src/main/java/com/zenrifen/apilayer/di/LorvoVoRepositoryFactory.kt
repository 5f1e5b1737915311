package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.LorvoVoApi
import com.zenrifen.apilayer.repository.custops.LorvoVoRepository
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Wraps the scope's LorvoVoApi. Koin throws when this is invoked if that API has no
 * definition.
 */
internal object LorvoVoRepositoryFactory : (Scope, a_2) -> LorvoVoRepository {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = LorvoVoRepository(
        api = focusScope.get<LorvoVoApi>()
    )
}
