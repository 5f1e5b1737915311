/*
 * Builds a RegisterConfirmRepository from two scope entries, the RegisterConfirmApi client and an
 * EncryptionHelper, passed to the constructor in that order. Both must be resolvable, or the build
 * fails.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custreg.RegisterConfirmApi
import com.zenrifen.apilayer.repository.custreg.RegisterConfirmRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RegisterConfirmRepositoryFactory =
    { scope: Scope, _: ParametersHolder ->
        RegisterConfirmRepository(
            scope.get<RegisterConfirmApi>(),
            scope.get<EncryptionHelper>()
        )
    }
