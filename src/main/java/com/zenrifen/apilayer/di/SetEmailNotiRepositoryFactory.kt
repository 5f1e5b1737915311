package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.SetEmailNotiApi
import com.zenrifen.apilayer.repository.custops.SetEmailNotiRepository
import app.args.a_2
import org.koin.core.scope.Scope

internal object SetEmailNotiRepositoryFactory :
    (Scope, a_2) -> SetEmailNotiRepository {
    override fun invoke(scope: Scope, params: a_2): SetEmailNotiRepository {
        // Needs a SetEmailNotiApi definition in the scope; otherwise Koin throws before the
        // repository is built.
        val setEmailNotiApi = scope.get<SetEmailNotiApi>()

        return SetEmailNotiRepository(
            setEmailNotiApi
        )
    }
}
