/*
 * Assembles an IncomeUploadFileRepository from the IncomeUploadFileApi and an EncryptionHelper
 * resolved from the scope.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.IncomeUploadFileApi
import com.zenrifen.apilayer.repository.customer.IncomeUploadFileRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal object IncomeUploadFileRepositoryFactory : (Scope, ValueArray) -> IncomeUploadFileRepository {
    override fun invoke(scope: Scope, parameters: ValueArray): IncomeUploadFileRepository {
        // Both dependencies are looked up on every call, so each new repository receives the
        // instances the scope currently provides.
        return IncomeUploadFileRepository(
            scope.get<IncomeUploadFileApi>(),
            scope.get<EncryptionHelper>()
        )
    }
}
