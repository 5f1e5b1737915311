package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailApi
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailRepository
import com.zenrifen.core.util.EncryptionHelper
import app.args.a_2
import org.koin.core.scope.Scope

internal object InstallmentPaymentDetailRepositoryDefinition :
    (Scope, a_2) -> InstallmentPaymentDetailRepository {
    /**
     * Arguments are positional: the API comes first and the EncryptionHelper second, matching the
     * repository constructor. params is ignored.
     */
    override fun invoke(scope: Scope, params: a_2): InstallmentPaymentDetailRepository =
        InstallmentPaymentDetailRepository(
            scope.a<InstallmentPaymentDetailApi>(null, InstallmentPaymentDetailApi::class, null),
            scope.a<EncryptionHelper>(null, EncryptionHelper::class, null),
        )
}
