/*
 * Constructs GetCodeRepository; both arguments come from scope lookups, matched to the
 * constructor's parameter types.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.paybill.GetCodeRepository
import org.koin.core.scope.Scope

private val GetCodeRepositoryDefinition: Scope.(ValueArray) -> GetCodeRepository = {
    GetCodeRepository(
        get(),
        get()
    )
}
