/*
 * Builds a GetPdfReceiptRepository from the GetPdfReceiptApi and EncryptionHelper resolved in the
 * Koin scope, so both need definitions that scope can see or resolution throws.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.receipt.GetPdfReceiptApi
import com.zenrifen.apilayer.repository.receipt.GetPdfReceiptRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal val GetPdfReceiptRepositoryDefinition: Scope.(ValueArray) -> GetPdfReceiptRepository = {
    GetPdfReceiptRepository(
        get(clazz = GetPdfReceiptApi::class),
        get(clazz = EncryptionHelper::class)
    )
}
