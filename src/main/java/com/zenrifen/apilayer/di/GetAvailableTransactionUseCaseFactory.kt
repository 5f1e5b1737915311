package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.GetAvailableTransactionRepository
import com.zenrifen.apilayer.usecase.installment.GetAvailableTransactionUseCase
import app.args.InjectionParameters
import org.koin.core.scope.Scope

/**
 * Resolving the use case also resolves its repository, which in turn needs the API and
 * EncryptionHelper definitions in reach of this scope.
 */
internal object GetAvailableTransactionUseCaseFactory :
    (Scope, InjectionParameters) -> GetAvailableTransactionUseCase {
    override fun invoke(
        scope: Scope,
        it: InjectionParameters
    ): GetAvailableTransactionUseCase {
        return GetAvailableTransactionUseCase(
            scope.get<GetAvailableTransactionRepository>(clazz = GetAvailableTransactionRepository::class, qualifier = null, parameters = null)
        )
    }
}
