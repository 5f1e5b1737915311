/*
 * Supplies a GetContactRepository to Koin, constructed from the GetContactApi resolved in the same
 * scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custservice.GetContactApi
import com.zenrifen.apilayer.repository.custservice.GetContactRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetContactRepositoryFactory :
    (Scope, ParametersHolder) -> GetContactRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): GetContactRepository {
        // Throws a Koin resolution error if no GetContactApi definition is registered.
        val getContactApi = scope.get<GetContactApi>()

        return GetContactRepository(
            getContactApi
        )
    }
}
