/*
 * Builds a GetReceiptListRepository from the GetReceiptListApi and EncryptionHelper resolved in
 * the Koin scope, so both need definitions that scope can see or resolution throws.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.receipt.GetReceiptListApi
import com.zenrifen.apilayer.repository.receipt.GetReceiptListRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal val GetReceiptListRepositoryDefinition: Scope.(ValueArray) -> GetReceiptListRepository = {
    GetReceiptListRepository(
        get(clazz = GetReceiptListApi::class),
        get(clazz = EncryptionHelper::class)
    )
}
