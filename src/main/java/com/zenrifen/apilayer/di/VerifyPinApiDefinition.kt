/*
 * Provides VerifyPinApi by resolving the unqualified Retrofit definition from the Koin scope and
 * letting Retrofit.create generate the interface implementation.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.custops.VerifyPinApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object VerifyPinApiDefinition : (Scope, ValueArray) -> VerifyPinApi {
    override fun invoke(scope: Scope, values: ValueArray): VerifyPinApi {
        val retrofit = scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
        return retrofit.create(VerifyPinApi::class.java)
    }
}
