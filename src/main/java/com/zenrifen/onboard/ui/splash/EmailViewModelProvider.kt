/*
 * Supplies the EmailViewModel for the given owner on each call by passing the owner, the class,
 * the qualifier and the optional parameters to getViewModel.
 */
package com.zenrifen.onboard.ui.splash

import androidx.lifecycle.ViewModelStoreOwner
import com.zenrifen.onboard.ui.email.EmailViewModel
import kb.a_2
import lifecycle.getViewModel

class EmailViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?
) : () -> EmailViewModel {
    override fun invoke(): EmailViewModel {
        return getViewModel(owner, EmailViewModel::class, qualifier, parameters)
    }

}
