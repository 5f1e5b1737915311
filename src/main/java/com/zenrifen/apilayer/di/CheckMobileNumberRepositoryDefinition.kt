/*
 * Builds a CheckMobileNumberRepository, and Koin resolves both api and encHelper from the scope by
 * their parameter types.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.ocr.CheckMobileNumberRepository
import org.koin.core.scope.Scope

internal val CheckMobileNumberRepositoryDefinition: Scope.(ValueArray) -> CheckMobileNumberRepository = {
    CheckMobileNumberRepository(api = get(), encHelper = get())
}
