/*
 * Resolves Retrofit from the Koin scope and has it generate a proxy implementing MAAIPointApi.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.point.MAAIPointApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal val MAAIPointApiDefinition: Scope.(ValueArray) -> MAAIPointApi = {
    get<Retrofit>().create(MAAIPointApi::class.java)
}
