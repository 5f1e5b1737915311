/*
 * Constructs GetDownloadAppUrlRepository from its single GetDownloadAppUrlApi dependency in the
 * scope. Unlike most repository factories here it takes no EncryptionHelper, so adding one to the
 * constructor means changing this call too.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.GetDownloadAppUrlApi
import com.zenrifen.apilayer.repository.ktb.GetDownloadAppUrlRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDownloadAppUrlRepositoryFactory :
    (Scope, ParametersHolder) -> GetDownloadAppUrlRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GetDownloadAppUrlRepository {
        return GetDownloadAppUrlRepository(
            scope.get<GetDownloadAppUrlApi>(clazz = GetDownloadAppUrlApi::class, qualifier = null, parameters = null)
        )
    }
}
