package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.GetEmailNotiApi
import com.zenrifen.apilayer.repository.custops.GetEmailNotiRepository
import app.args.a_2
import org.koin.core.scope.Scope

/**
 * Requires a GetEmailNotiApi definition reachable from the scope, or invocation throws.
 */
internal object GetEmailNotiRepositoryFactory : (Scope, a_2) -> GetEmailNotiRepository {
    override fun invoke(
        focusScope: Scope,
        parametersHolder: a_2
    ) = GetEmailNotiRepository(
        api = focusScope.get<GetEmailNotiApi>()
    )
}
