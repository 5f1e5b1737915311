/*
 * Creates the IncomeUpdateApi from the scope's unqualified Retrofit through Retrofit's
 * interface-based generation.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.IncomeUpdateApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object IncomeUpdateApiProvider : (Scope, ValueArray) -> IncomeUpdateApi {
    override fun invoke(scope: Scope, parameters: ValueArray): IncomeUpdateApi {
        return scope.get<Retrofit>().create(IncomeUpdateApi::class.java)
    }
}
