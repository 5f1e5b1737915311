/*
 * Builds the UpdateAccountReceiptStatusApi service for Koin by having the scope's Retrofit
 * instance generate an implementation of the interface.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.calvavia.updatestatus.UpdateAccountReceiptStatusApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object UpdateAccountReceiptStatusApiFactory : (Scope, ParametersHolder) -> UpdateAccountReceiptStatusApi {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateAccountReceiptStatusApi {
        val retrofit = scope.get<Retrofit>()
        // A new proxy is produced on every invocation of this factory.
        return retrofit.create(UpdateAccountReceiptStatusApi::class.java)
    }
}
