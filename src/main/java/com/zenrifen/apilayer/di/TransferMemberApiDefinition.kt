/*
 * Resolves Retrofit from the Koin scope and has it generate a proxy implementing
 * TransferMemberApi.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.point.TransferMemberApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal val TransferMemberApiDefinition: Scope.(ValueArray) -> TransferMemberApi = {
    get<Retrofit>().create(TransferMemberApi::class.java)
}
