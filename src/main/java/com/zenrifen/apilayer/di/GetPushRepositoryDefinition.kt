/*
 * Koin definition that builds a GetPushRepository from the scope's GetPushApi and
 * EncryptionHelper, each looked up by explicit type and passed in that constructor order.
 */
package com.zenrifen.apilayer.di

import org.koin.core.parameter.ParametersHolder
import com.zenrifen.apilayer.repository.pushnoti.GetPushApi
import com.zenrifen.apilayer.repository.pushnoti.GetPushRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal var GetPushRepositoryDefinition: Scope.(ParametersHolder) -> GetPushRepository = { parametersHolder ->
    GetPushRepository(
        get<GetPushApi>(),
        get<EncryptionHelper>()
    )
}
