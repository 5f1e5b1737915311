/*
 * Builds the installment payment detail repository from its Retrofit API and an EncryptionHelper,
 * both resolved through Koin.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailApi
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InstallmentPaymentDetailRepositoryDefinition :
    (Scope, ParametersHolder) -> InstallmentPaymentDetailRepository {
    /**
     * Both dependencies are fetched from the same scope at call time, the API first and the
     * EncryptionHelper second, matching the constructor's parameter order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): InstallmentPaymentDetailRepository =
        InstallmentPaymentDetailRepository(
            scope.get<InstallmentPaymentDetailApi>(),
            scope.get<EncryptionHelper>(),
        )
}
