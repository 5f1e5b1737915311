/*
 * Wraps the TransferRequestRepository resolved from the Koin scope in a new TransferRequestUseCase
 * every time this lambda runs, so that repository must be resolvable first.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.point.TransferRequestRepository
import com.zenrifen.apilayer.usecase.point.TransferRequestUseCase
import org.koin.core.scope.Scope

internal val TransferRequestUseCaseDefinition: Scope.(ValueArray) -> TransferRequestUseCase = {
    TransferRequestUseCase(
        get(clazz = TransferRequestRepository::class)
    )
}
