/*
 * Creates GetCWAvailableApi as a Retrofit-generated proxy, using the Retrofit instance that the
 * current scope provides.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.cw.GetCWAvailableApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

private val GetCWAvailableApiDefinition: Scope.(ValueArray) -> GetCWAvailableApi = {
    get<Retrofit>().create(GetCWAvailableApi::class.java)
}
