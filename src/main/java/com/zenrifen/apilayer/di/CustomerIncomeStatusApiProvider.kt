/*
 * Creates the CustomerIncomeStatusApi from the scope's default, unqualified Retrofit by letting
 * Retrofit generate an implementation of the interface.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.CustomerIncomeStatusApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CustomerIncomeStatusApiProvider : (Scope, ValueArray) -> CustomerIncomeStatusApi {
    override fun invoke(scope: Scope, parameters: ValueArray): CustomerIncomeStatusApi {
        return scope.get<Retrofit>().create(CustomerIncomeStatusApi::class.java)
    }
}
