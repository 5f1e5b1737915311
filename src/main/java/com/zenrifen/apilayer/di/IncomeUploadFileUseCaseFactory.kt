/*
 * Creates an IncomeUploadFileUseCase around the IncomeUploadFileRepository resolved from the
 * scope.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.IncomeUploadFileRepository
import com.zenrifen.apilayer.usecase.customer.IncomeUploadFileUseCase
import org.koin.core.scope.Scope

internal object IncomeUploadFileUseCaseFactory : (Scope, ValueArray) -> IncomeUploadFileUseCase {
    override fun invoke(scope: Scope, parameters: ValueArray): IncomeUploadFileUseCase {
        // The repository is the use case's only dependency, and a new use case object is made per
        // call.
        return IncomeUploadFileUseCase(scope.get<IncomeUploadFileRepository>())
    }
}
