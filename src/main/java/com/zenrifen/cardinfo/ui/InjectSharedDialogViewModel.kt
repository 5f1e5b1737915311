/*
 * Resolves DialogViewModel from the hosting activity's ViewModelStore, not the fragment's own, so
 * fragments in one activity share a single instance that outlives any one of them.
 */
package com.zenrifen.cardinfo.ui

import androidx.fragment.app.Fragment
import com.zenrifen.core.ui.DialogViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class InjectSharedDialogViewModel(
    private val owner: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<DialogViewModel?>(0), Function0<DialogViewModel?> {
    @OptIn(KoinInternalApi::class)
    public final override fun invoke(): DialogViewModel {
        // requireActivity throws if the fragment is detached, and GlobalContext.get throws if Koin
        // is not started; creation uses the root scope and empty extras.
        return resolveViewModel(DialogViewModel::class, owner.requireActivity().viewModelStore, extras = CreationExtras.Empty,
            qualifier = qualifier, scope = GlobalContext.get().scopeRegistry.rootScope, parameters = parameters)
    }
}
