/*
 * Builds a MAAIPointRepository from the MAAIPointApi and EncryptionHelper resolved in the Koin
 * scope; both need definitions that scope can see, or resolution throws.
 */
package com.zenrifen.apilayer.di

import app.args.ValueArray
import com.zenrifen.apilayer.repository.point.MAAIPointApi
import com.zenrifen.apilayer.repository.point.MAAIPointRepository
import com.zenrifen.core.util.EncryptionHelper
import org.koin.core.scope.Scope

internal val MAAIPointRepositoryDefinition: Scope.(ValueArray) -> MAAIPointRepository = {
    MAAIPointRepository(
        get(clazz = MAAIPointApi::class),
        get(clazz = EncryptionHelper::class)
    )
}
