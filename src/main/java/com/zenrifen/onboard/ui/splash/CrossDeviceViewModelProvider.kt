/*
 * Produces the CrossDeviceViewModel for the given ViewModelStoreOwner on each invoke, forwarding
 * the stored qualifier and optional parameters.
 */
package com.zenrifen.onboard.ui.splash

import androidx.lifecycle.ViewModelStoreOwner
import a0.d_2

class CrossDeviceViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: kb.a_2?,
    private val parameters: (() -> Any?)?
) : () -> CrossDeviceViewModel {
    override fun invoke(): CrossDeviceViewModel = d_2.N(owner, CrossDeviceViewModel::class, qualifier, parameters)
}
