/*
 * Builds a TransferCategoryRepository from the TransferCategoryApi and EncryptionHelper resolved
 * in the Koin scope, so both need definitions that scope can see or resolution throws.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.point.TransferCategoryApi
import com.zenrifen.apilayer.repository.point.TransferCategoryRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal val TransferCategoryRepositoryDefinition: Scope.(ValueArray) -> TransferCategoryRepository = {
    TransferCategoryRepository(
        get(clazz = TransferCategoryApi::class),
        get(clazz = EncryptionHelper::class)
    )
}
