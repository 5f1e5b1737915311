package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.GetDownloadAppUrlRepository
import com.zenrifen.apilayer.usecase.ktb.GetDownloadAppUrlUseCase
import app.args.InjectionParameters
import org.koin.core.scope.Scope

/**
 * Unqualified lookup: the use case gets whichever GetDownloadAppUrlRepository is bound without a
 * qualifier, and no parameters are passed on to its definition.
 */
internal object GetDownloadAppUrlUseCaseFactory :
    (Scope, InjectionParameters) -> GetDownloadAppUrlUseCase {
    override fun invoke(
        scope: Scope,
        it: InjectionParameters
    ): GetDownloadAppUrlUseCase {
        return GetDownloadAppUrlUseCase(
            scope.get<GetDownloadAppUrlRepository>(clazz = GetDownloadAppUrlRepository::class, qualifier = null, parameters = null)
        )
    }
}
