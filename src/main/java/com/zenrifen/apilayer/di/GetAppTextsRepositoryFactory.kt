/*
 * Builds GetAppTextsRepository from the GetAppTextsApi found in the scope. Like
 * GetDownloadAppUrlRepositoryFactory, and unlike the other repository factories here, it passes no
 * EncryptionHelper.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.appconfig.GetAppTextsApi
import com.zenrifen.apilayer.repository.appconfig.GetAppTextsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAppTextsRepositoryFactory : (Scope, ParametersHolder) -> GetAppTextsRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GetAppTextsRepository {
        return GetAppTextsRepository(
            scope.get<GetAppTextsApi>(clazz = GetAppTextsApi::class, qualifier = null, parameters = null)
        )
    }
}
