/*
 * Produces the SecurePrefViewModel for the given ViewModelStoreOwner on each invoke, forwarding
 * the stored qualifier and optional parameters.
 */
package com.zenrifen.onboard.ui.splash

import androidx.lifecycle.ViewModelStoreOwner
import a0.d_2

class SecurePrefViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: kb.a_2?,
    private val parameters: (() -> Any?)?
) : () -> SecurePrefViewModel {
    override fun invoke(): SecurePrefViewModel = d_2.N(owner, SecurePrefViewModel::class, qualifier, parameters)
}
