package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.FlexiInstallmentApi
import com.zenrifen.apilayer.repository.installment.FlexiInstallmentRepository
import com.zenrifen.core.util.EncryptionHelper
import app.args.a_2
import org.koin.core.scope.Scope

internal object FlexiInstallmentRepositoryDefinition :
    (Scope, a_2) -> FlexiInstallmentRepository {
    /**
     * The constructor takes the Flexi API first and the EncryptionHelper second, and both come
     * from the same scope as this call.
     */
    override fun invoke(scope: Scope, params: a_2): FlexiInstallmentRepository =
        FlexiInstallmentRepository(
            scope.a<FlexiInstallmentApi>(null, FlexiInstallmentApi::class, null),
            scope.a<EncryptionHelper>(null, EncryptionHelper::class, null),
        )
}
