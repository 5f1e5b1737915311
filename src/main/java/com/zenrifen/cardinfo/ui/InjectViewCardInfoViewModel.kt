package com.zenrifen.cardinfo.ui

import androidx.lifecycle.ViewModelStoreOwner
import com.zenrifen.cardinfo.ui.viewinfo.ViewCardInfoViewModel
import di.Qualifier
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelLookup

class InjectViewCardInfoViewModel(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Lambda<ViewCardInfoViewModel?>(0), Function0<ViewCardInfoViewModel?> {
    /**
     * Lookup runs on each invoke through owner; the declared nullable result is narrowed to
     * non-null, and qualifier and parameters pass through untouched.
     */
    public final override fun invoke(): ViewCardInfoViewModel {
        return ViewModelLookup.getViewModel(owner, ViewCardInfoViewModel::class, qualifier, parameters)
    }
}
