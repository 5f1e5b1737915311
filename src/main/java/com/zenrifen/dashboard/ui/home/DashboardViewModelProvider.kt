package com.zenrifen.dashboard.ui.home

import a0.N
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kb.a_2

class DashboardViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?,
) : () -> ViewModel {
    /**
     * Each call invokes N again with the same owner, qualifier and parameters.
     */
    override fun invoke(): ViewModel = N(owner, DashboardViewModel::class, qualifier, parameters)
}
