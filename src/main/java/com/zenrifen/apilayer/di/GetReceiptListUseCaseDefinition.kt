/*
 * Wraps the GetReceiptListRepository resolved from the Koin scope in a new GetReceiptListUseCase
 * every time this lambda runs, so that repository must be resolvable first.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.receipt.GetReceiptListRepository
import com.zenrifen.apilayer.usecase.receipt.GetReceiptListUseCase
import org.koin.core.scope.Scope

internal val GetReceiptListUseCaseDefinition: Scope.(ValueArray) -> GetReceiptListUseCase = {
    GetReceiptListUseCase(
        get(clazz = GetReceiptListRepository::class)
    )
}
