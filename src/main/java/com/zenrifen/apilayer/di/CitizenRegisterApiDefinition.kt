/*
 * Exposes CitizenRegisterApi through Koin by letting Retrofit generate its implementation, using
 * the same unqualified Retrofit definition as the other API definitions here.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.custreg.CitizenRegisterApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CitizenRegisterApiDefinition : (Scope, ValueArray) -> CitizenRegisterApi {
    override fun invoke(scope: Scope, values: ValueArray): CitizenRegisterApi {
        val retrofit = scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
        return retrofit.create(CitizenRegisterApi::class.java)
    }
}
