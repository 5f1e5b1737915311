package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.appconfig.GetAppTextsApi
import com.zenrifen.apilayer.repository.appconfig.GetAppTextsRepository
import app.args.InjectionParameters
import org.koin.core.scope.Scope

/**
 * Takes only GetAppTextsApi, with no EncryptionHelper. That API must be bound without a qualifier
 * in this scope, or resolution throws.
 */
internal object GetAppTextsRepositoryFactory : (Scope, InjectionParameters) -> GetAppTextsRepository {
    override fun invoke(
        scope: Scope,
        it: InjectionParameters
    ): GetAppTextsRepository {
        return GetAppTextsRepository(
            scope.get<GetAppTextsApi>(clazz = GetAppTextsApi::class, qualifier = null, parameters = null)
        )
    }
}
