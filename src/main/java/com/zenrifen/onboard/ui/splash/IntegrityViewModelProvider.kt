/*
 * Produces the IntegrityViewModel scoped to the given ViewModelStoreOwner whenever invoked,
 * passing along the stored qualifier and optional parameters.
 */
package com.zenrifen.onboard.ui.splash

import androidx.lifecycle.ViewModelStoreOwner
import a0.d_2

class IntegrityViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: kb.a_2?,
    private val parameters: (() -> Any?)?
) : () -> IntegrityViewModel {
    override fun invoke(): IntegrityViewModel = d_2.N(owner, IntegrityViewModel::class, qualifier, parameters)
}
