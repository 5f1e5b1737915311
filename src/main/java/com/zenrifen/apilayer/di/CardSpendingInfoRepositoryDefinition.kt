/*
 * Builds CardSpendingInfoRepository, filling both constructor arguments via scope.get(), each
 * typed by the parameter it fills.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.card.CardSpendingInfoRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CardSpendingInfoRepositoryDefinition = { scope: Scope, _: ParametersHolder ->
    CardSpendingInfoRepository(
        scope.get(),
        scope.get()
    )
}
