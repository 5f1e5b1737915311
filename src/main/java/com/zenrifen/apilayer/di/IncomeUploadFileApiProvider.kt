/*
 * Creates the IncomeUploadFileApi by asking the scope's default, unqualified Retrofit for an
 * implementation of that interface.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.customer.IncomeUploadFileApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object IncomeUploadFileApiProvider : (Scope, ValueArray) -> IncomeUploadFileApi {
    override fun invoke(scope: Scope, parameters: ValueArray): IncomeUploadFileApi {
        return scope.get<Retrofit>().create(IncomeUploadFileApi::class.java)
    }
}
