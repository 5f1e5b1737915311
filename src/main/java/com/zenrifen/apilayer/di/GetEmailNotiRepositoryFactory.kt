/*
 * Wraps the scope's GetEmailNotiApi in a new GetEmailNotiRepository.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.GetEmailNotiApi
import com.zenrifen.apilayer.repository.custops.GetEmailNotiRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetEmailNotiRepositoryFactory : (Scope, ParametersHolder) -> GetEmailNotiRepository {
    /**
     * Invoking this fails with a Koin exception if the scope cannot resolve GetEmailNotiApi.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = GetEmailNotiRepository(
        scope.get<GetEmailNotiApi>()
    )
}
