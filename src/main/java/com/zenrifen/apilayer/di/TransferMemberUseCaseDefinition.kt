/*
 * Wraps the TransferMemberRepository resolved from the Koin scope in a new TransferMemberUseCase
 * every time this lambda runs, so that repository must be resolvable first.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.point.TransferMemberRepository
import com.zenrifen.apilayer.usecase.point.TransferMemberUseCase
import org.koin.core.scope.Scope

internal val TransferMemberUseCaseDefinition: Scope.(ValueArray) -> TransferMemberUseCase = {
    TransferMemberUseCase(
        get(clazz = TransferMemberRepository::class)
    )
}
