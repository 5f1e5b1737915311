/*
 * Resolves Retrofit from the Koin scope and has it generate a proxy implementing GetPdfReceiptApi.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.receipt.GetPdfReceiptApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal val GetPdfReceiptApiDefinition: Scope.(ValueArray) -> GetPdfReceiptApi = {
    get<Retrofit>().create(GetPdfReceiptApi::class.java)
}
