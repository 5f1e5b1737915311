package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.security.SecurityCustomerUpdateRepository
import org.koin.core.scope.Scope

/**
 * securityCustomerUpdateApi is whatever definition matches the constructor's parameter type.
 */
internal val SecurityCustomerUpdateRepositoryDefinition: Scope.(ValueArray) -> SecurityCustomerUpdateRepository = {
    SecurityCustomerUpdateRepository(get())
}
