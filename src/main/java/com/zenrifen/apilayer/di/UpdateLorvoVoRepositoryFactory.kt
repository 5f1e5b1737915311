package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoApi
import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoRepository
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Depends on an UpdateLorvoVoApi definition in the scope. Without one, invoking this
 * throws.
 */
internal object UpdateLorvoVoRepositoryFactory : (Scope, a_2) -> UpdateLorvoVoRepository {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = UpdateLorvoVoRepository(
        api = focusScope.get<UpdateLorvoVoApi>()
    )
}
