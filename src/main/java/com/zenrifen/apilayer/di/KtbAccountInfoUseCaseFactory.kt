/*
 * Creates KtbAccountInfoUseCase around the KtbAccountInfoRepository resolved from the scope. The
 * account-info chain thus runs from the Retrofit proxy through the repository to this use case,
 * with caller parameters ignored.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.ktb.KtbAccountInfoRepository
import com.zenrifen.apilayer.usecase.ktb.KtbAccountInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KtbAccountInfoUseCaseFactory : (Scope, ParametersHolder) -> KtbAccountInfoUseCase {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): KtbAccountInfoUseCase {
        return KtbAccountInfoUseCase(
            scope.get<KtbAccountInfoRepository>(clazz = KtbAccountInfoRepository::class, qualifier = null, parameters = null)
        )
    }
}
