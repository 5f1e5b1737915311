package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.calvavia.updatestatus.UpdateAccountReceiptStatusRepository
import app.args.a_2
import org.koin.core.scope.Scope

internal object UpdateAccountReceiptStatusRepositoryDefinition :
    (Scope, a_2) -> UpdateAccountReceiptStatusRepository {
    /**
     * Both arguments are resolved by the repository constructor's parameter types, so each type
     * needs its own scope binding.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        UpdateAccountReceiptStatusRepository(
            scope.get(), scope.get()
        )
}
