package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custservice.GetContactApi
import com.zenrifen.apilayer.repository.custservice.GetContactRepository
import app.args.a_2
import org.koin.core.scope.Scope

internal object GetContactRepositoryFactory :
    (Scope, a_2) -> GetContactRepository {
    override fun invoke(scope: Scope, params: a_2): GetContactRepository {
        // Needs a GetContactApi definition reachable from this scope; Koin throws if resolution
        // fails.
        val getContactApi = scope.get<GetContactApi>()

        return GetContactRepository(
            getContactApi
        )
    }
}
