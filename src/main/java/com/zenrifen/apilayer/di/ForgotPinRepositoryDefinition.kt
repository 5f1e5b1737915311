package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custlogin.ForgotPinRepository
import org.koin.core.definition.Definition

/**
 * Definition registered with `single`.
 */
internal val ForgotPinRepositoryDefinition: Definition<ForgotPinRepository> = {
    ForgotPinRepository(get())
}
