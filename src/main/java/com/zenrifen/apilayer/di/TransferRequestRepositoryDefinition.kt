/*
 * Builds a TransferRequestRepository from the TransferRequestApi and EncryptionHelper resolved in
 * the Koin scope, so both need definitions that scope can see or resolution throws.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.point.TransferRequestApi
import com.zenrifen.apilayer.repository.point.TransferRequestRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal val TransferRequestRepositoryDefinition: Scope.(ValueArray) -> TransferRequestRepository = {
    TransferRequestRepository(
        get(clazz = TransferRequestApi::class),
        get(clazz = EncryptionHelper::class)
    )
}
