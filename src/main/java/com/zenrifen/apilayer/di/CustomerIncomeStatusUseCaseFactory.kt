/*
 * Wraps the CustomerIncomeStatusRepository resolved from the scope in a new
 * CustomerIncomeStatusUseCase.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.CustomerIncomeStatusRepository
import com.zenrifen.apilayer.usecase.customer.CustomerIncomeStatusUseCase
import org.koin.core.scope.Scope

internal object CustomerIncomeStatusUseCaseFactory : (Scope, ValueArray) -> CustomerIncomeStatusUseCase {
    override fun invoke(scope: Scope, parameters: ValueArray): CustomerIncomeStatusUseCase {
        // The use case gets no other dependency, so it sees only what the scope supplies as the
        // repository.
        return CustomerIncomeStatusUseCase(scope.get<CustomerIncomeStatusRepository>())
    }
}
