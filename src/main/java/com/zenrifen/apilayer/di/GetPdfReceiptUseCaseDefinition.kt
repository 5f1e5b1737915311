/*
 * Wraps the GetPdfReceiptRepository resolved from the Koin scope in a new GetPdfReceiptUseCase
 * every time this lambda runs, so that repository must be resolvable first.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.receipt.GetPdfReceiptRepository
import com.zenrifen.apilayer.usecase.receipt.GetPdfReceiptUseCase
import org.koin.core.scope.Scope

internal val GetPdfReceiptUseCaseDefinition: Scope.(ValueArray) -> GetPdfReceiptUseCase = {
    GetPdfReceiptUseCase(
        get(clazz = GetPdfReceiptRepository::class)
    )
}
