/*
 * Supplies the TermsAndConditionViewModel tied to the given ViewModelStoreOwner, passing the
 * class, the optional qualifier and the optional parameters factory to getViewModel on every call.
 */
package com.zenrifen.onboard.ui.splash

import androidx.lifecycle.ViewModelStoreOwner
import com.zenrifen.onboard.ui.consent.TermsAndConditionViewModel
import kb.a_2
import lifecycle.getViewModel

class TermsAndConditionViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?
) : () -> TermsAndConditionViewModel {
    override fun invoke(): TermsAndConditionViewModel {
        return getViewModel(owner, TermsAndConditionViewModel::class, qualifier, parameters)
    }

}
