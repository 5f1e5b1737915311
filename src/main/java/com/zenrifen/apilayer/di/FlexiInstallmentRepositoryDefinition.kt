/*
 * Assembles the flexi-installment repository from the Retrofit-backed API and an EncryptionHelper,
 * both fetched from the Koin scope.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.installment.FlexiInstallmentApi
import com.zenrifen.apilayer.repository.installment.FlexiInstallmentRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FlexiInstallmentRepositoryDefinition :
    (Scope, ParametersHolder) -> FlexiInstallmentRepository {
    /**
     * Argument order must match the repository constructor, API first and then EncryptionHelper,
     * and a failed lookup for either aborts construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FlexiInstallmentRepository =
        FlexiInstallmentRepository(
            scope.get<FlexiInstallmentApi>(),
            scope.get<EncryptionHelper>(),
        )
}
