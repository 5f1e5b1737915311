/*
 * Function object resolving NotificationViewModel from the root scope of the global Koin context
 * into the given owner's view model store.
 */
package com.zenrifen.dashboard.ui.home

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.zenrifen.notification.ui.NotificationViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Repeated calls share one instance for as long as the owner's store keeps it, and
 * GlobalContext.get fails if Koin has not been started.
 */
class NotificationViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    /**
     * Each call resolves the view model again for NotificationViewModel with the same owner, qualifier and
     * parameters.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel = resolveViewModel(NotificationViewModel::class, owner.viewModelStore, extras = CreationExtras.Empty,
        qualifier = qualifier, scope = GlobalContext.get().scopeRegistry.rootScope, parameters = parameters)
}
