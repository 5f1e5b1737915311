/*
 * Constructs KtbCheckRepository, passing the one dependency that the scope resolves for its
 * parameter type.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.ktb.KtbCheckRepository
import org.koin.core.scope.Scope

private val KtbCheckRepositoryDefinition: Scope.(ValueArray) -> KtbCheckRepository = {
    KtbCheckRepository(
        get()
    )
}
