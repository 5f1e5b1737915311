/*
 * Supplies UnSetFavCardApi by resolving the unqualified Retrofit definition from the Koin scope
 * and returning the proxy that Retrofit.create builds for the interface.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.card.UnSetFavCardApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object UnSetFavCardApiDefinition : (Scope, ValueArray) -> UnSetFavCardApi {
    override fun invoke(scope: Scope, values: ValueArray): UnSetFavCardApi {
        val retrofit = scope.get<Retrofit>(clazz = Retrofit::class, qualifier = null, parameters = null)
        return retrofit.create(UnSetFavCardApi::class.java)
    }
}
