/*
 * Builds UpdateAccountReceiptStatusRepository for Koin from two dependencies, each resolved from
 * the scope by the type of the matching constructor parameter, in declaration order.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.calvavia.updatestatus.UpdateAccountReceiptStatusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateAccountReceiptStatusRepositoryDefinition :
    (Scope, ParametersHolder) -> UpdateAccountReceiptStatusRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        UpdateAccountReceiptStatusRepository(
            scope.get(), scope.get()
        )
}
