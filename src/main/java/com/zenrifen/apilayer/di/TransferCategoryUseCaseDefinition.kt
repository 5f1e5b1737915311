/*
 * Wraps the TransferCategoryRepository resolved from the Koin scope in a new
 * TransferCategoryUseCase every time this lambda runs, so that repository must be resolvable
 * first.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.point.TransferCategoryRepository
import com.zenrifen.apilayer.usecase.point.TransferCategoryUseCase
import org.koin.core.scope.Scope

internal val TransferCategoryUseCaseDefinition: Scope.(ValueArray) -> TransferCategoryUseCase = {
    TransferCategoryUseCase(
        get(clazz = TransferCategoryRepository::class)
    )
}
