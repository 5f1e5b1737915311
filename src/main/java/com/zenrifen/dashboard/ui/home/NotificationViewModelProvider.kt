package com.zenrifen.dashboard.ui.home

import a0.N
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.zenrifen.notification.ui.NotificationViewModel
import kb.a_2

class NotificationViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?
) : () -> ViewModel {
    /**
     * Each call invokes N again for NotificationViewModel with the same owner, qualifier and
     * parameters.
     */
    override fun invoke(): ViewModel = N(owner, NotificationViewModel::class, qualifier, parameters)
}
