package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custops.ChangeLanguageApi
import com.zenrifen.apilayer.repository.custops.ChangeLanguageRepository
import app.args.a_2
import org.koin.core.scope.Scope

internal object ChangeLanguageRepositoryFactory :
    (Scope, a_2) -> ChangeLanguageRepository {
    override fun invoke(scope: Scope, params: a_2): ChangeLanguageRepository {
        // Fails with a Koin exception before construction if ChangeLanguageApi cannot be resolved
        // from this scope.
        val changeLanguageApi = scope.get<ChangeLanguageApi>()
        return ChangeLanguageRepository(
            changeLanguageApi
        )
    }
}
