/*
 * Supplies a SetEmailNotiRepository to Koin, constructed from the SetEmailNotiApi resolved in the
 * same scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.SetEmailNotiApi
import com.zenrifen.apilayer.repository.custops.SetEmailNotiRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetEmailNotiRepositoryFactory :
    (Scope, ParametersHolder) -> SetEmailNotiRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): SetEmailNotiRepository {
        // Throws a Koin resolution error if no SetEmailNotiApi definition is registered.
        val setEmailNotiApi = scope.get<SetEmailNotiApi>()

        return SetEmailNotiRepository(
            setEmailNotiApi
        )
    }
}
