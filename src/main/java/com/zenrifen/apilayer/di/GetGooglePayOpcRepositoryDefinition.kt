package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.googlepay.GetGooglePayOpcRepository
import app.args.a_2
import org.koin.core.scope.Scope

internal object GetGooglePayOpcRepositoryDefinition :
    (Scope, a_2) -> GetGooglePayOpcRepository {
    /**
     * If the scope lacks a binding for this parameter type, Koin throws during creation.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        GetGooglePayOpcRepository(
            scope.get()
        )
}
