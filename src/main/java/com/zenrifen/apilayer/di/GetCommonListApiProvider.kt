/*
 * Creates the GetCommonListApi by asking the scope's unqualified Retrofit to generate an
 * implementation of that interface.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.common.GetCommonListApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GetCommonListApiProvider : (Scope, ValueArray) -> GetCommonListApi {
    override fun invoke(scope: Scope, parameters: ValueArray): GetCommonListApi {
        return scope.get<Retrofit>().create(GetCommonListApi::class.java)
    }
}
