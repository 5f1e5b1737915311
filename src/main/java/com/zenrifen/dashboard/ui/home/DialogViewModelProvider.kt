package com.zenrifen.dashboard.ui.home

import a0.N
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.zenrifen.core.ui.DialogViewModel
import kb.a_2

class DialogViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?,
) : () -> ViewModel {
    /**
     * Each call invokes N again for DialogViewModel with the same owner, qualifier and parameters.
     */
    override operator fun invoke(): ViewModel = N(owner, DialogViewModel::class, qualifier, parameters)
}
