package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.custlogin.CheckAgreementRepository
import org.koin.core.definition.Definition

/**
 * Definition registered with `single`.
 */
internal val CheckAgreementRepositoryDefinition: Definition<CheckAgreementRepository> = {
    CheckAgreementRepository(get())
}
