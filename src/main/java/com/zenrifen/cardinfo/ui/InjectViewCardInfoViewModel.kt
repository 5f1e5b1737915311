/*
 * Creates or reuses a ViewCardInfoViewModel in the owner's own ViewModelStore, so it lives as long
 * as that store does, for example one fragment or activity.
 */
package com.zenrifen.cardinfo.ui

import androidx.lifecycle.ViewModelStoreOwner
import com.zenrifen.cardinfo.ui.viewinfo.ViewCardInfoViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class InjectViewCardInfoViewModel(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<ViewCardInfoViewModel?>(0), Function0<ViewCardInfoViewModel?> {
    @OptIn(KoinInternalApi::class)
    public final override fun invoke(): ViewCardInfoViewModel {
        // The store keeps an existing instance for the same key, so later calls return that
        // instance and the parameters only take effect on first creation; Koin's root scope and
        // empty extras are used.
        return resolveViewModel(ViewCardInfoViewModel::class, owner.viewModelStore, extras = CreationExtras.Empty,
            qualifier = qualifier, scope = GlobalContext.get().scopeRegistry.rootScope, parameters = parameters)
    }
}
