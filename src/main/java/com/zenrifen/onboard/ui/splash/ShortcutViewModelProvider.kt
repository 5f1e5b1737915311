/*
 * Produces the ShortcutViewModel from the shortcut package for the given ViewModelStoreOwner on
 * each invoke, forwarding the stored qualifier and optional parameters.
 */
package com.zenrifen.onboard.ui.splash

import androidx.lifecycle.ViewModelStoreOwner
import a0.d_2
import com.zenrifen.onboard.ui.shortcut.ShortcutViewModel

class ShortcutViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: kb.a_2?,
    private val parameters: (() -> Any?)?
) : () -> ShortcutViewModel {
    override fun invoke(): ShortcutViewModel = d_2.N(owner, ShortcutViewModel::class, qualifier, parameters)
}
