/*
 * Builds a TransferMemberRepository from the TransferMemberApi and EncryptionHelper resolved in
 * the Koin scope, so both need definitions that scope can see or resolution throws.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.point.TransferMemberApi
import com.zenrifen.apilayer.repository.point.TransferMemberRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal val TransferMemberRepositoryDefinition: Scope.(ValueArray) -> TransferMemberRepository = {
    TransferMemberRepository(
        get(clazz = TransferMemberApi::class),
        get(clazz = EncryptionHelper::class)
    )
}
