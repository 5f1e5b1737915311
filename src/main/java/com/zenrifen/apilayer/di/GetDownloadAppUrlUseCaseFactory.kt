/*
 * Resolves GetDownloadAppUrlRepository from the scope and hands it to GetDownloadAppUrlUseCase.
 * The caller's ParametersHolder is not used, so every instance depends only on what the scope
 * holds.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.GetDownloadAppUrlRepository
import com.zenrifen.apilayer.usecase.ktb.GetDownloadAppUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDownloadAppUrlUseCaseFactory :
    (Scope, ParametersHolder) -> GetDownloadAppUrlUseCase {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GetDownloadAppUrlUseCase {
        return GetDownloadAppUrlUseCase(
            scope.get<GetDownloadAppUrlRepository>(clazz = GetDownloadAppUrlRepository::class, qualifier = null, parameters = null)
        )
    }
}
