/*
 * Supplies the SplashViewModel for the given owner each time it is called, delegating to
 * getViewModel with the stored qualifier and parameters.
 */
package com.zenrifen.onboard.ui.splash

import androidx.lifecycle.ViewModelStoreOwner
import kb.a_2
import lifecycle.getViewModel

class SplashViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?
) : () -> SplashViewModel {
    override fun invoke(): SplashViewModel {
        return getViewModel(owner, SplashViewModel::class, qualifier, parameters)
    }

}
