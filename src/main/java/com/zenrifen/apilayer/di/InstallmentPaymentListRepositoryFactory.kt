/*
 * Combines the scope's InstallmentPaymentListApi and EncryptionHelper into an
 * InstallmentPaymentListRepository and ignores the caller's parameters.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListApi
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InstallmentPaymentListRepositoryFactory : (Scope, ParametersHolder) -> InstallmentPaymentListRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): InstallmentPaymentListRepository {
        // The lookups run left to right and pass null parameters. The argument order, API then
        // EncryptionHelper, has to match the repository constructor.
        return InstallmentPaymentListRepository(
            scope.get<InstallmentPaymentListApi>(clazz = InstallmentPaymentListApi::class, qualifier = null, parameters = null),
            scope.get<EncryptionHelper>(clazz = EncryptionHelper::class, qualifier = null, parameters = null)
        )
    }
}
