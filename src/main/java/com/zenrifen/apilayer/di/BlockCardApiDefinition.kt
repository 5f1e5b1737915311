/*
 * Supplies BlockCardApi to Koin as a factory function: it resolves the Retrofit instance
 * registered in the scope and has Retrofit generate the interface implementation.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.card.BlockCardApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BlockCardApiDefinition : (Scope, ValueArray) -> BlockCardApi {
    override fun invoke(scope: Scope, values: ValueArray): BlockCardApi {
        // A null qualifier makes Koin return the default, unqualified Retrofit definition.
        val retrofit = scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
        return retrofit.create(BlockCardApi::class.java)
    }
}
