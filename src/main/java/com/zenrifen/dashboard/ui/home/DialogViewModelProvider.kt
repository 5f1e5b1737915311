/*
 * Function object that resolves DialogViewModel from the global Koin root scope and keeps it in
 * the view model store of the given owner.
 */
package com.zenrifen.dashboard.ui.home

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.zenrifen.core.ui.DialogViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Creation extras are empty, and because the store caches by class and qualifier, later calls
 * return the same instance until the owner's store is cleared.
 */
class DialogViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    /**
     * Each call resolves the view model again for DialogViewModel with the same owner, qualifier and parameters.
     */
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): ViewModel = resolveViewModel(DialogViewModel::class, owner.viewModelStore, extras = CreationExtras.Empty,
        qualifier = qualifier, scope = GlobalContext.get().scopeRegistry.rootScope, parameters = parameters)
}
