package com.zenrifen.cardinfo.ui

import androidx.fragment.app.Fragment
import com.zenrifen.core.ui.DialogViewModel
import di.Qualifier
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.resolve.b

class InjectSharedDialogViewModel(
    private val owner: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Lambda<DialogViewModel?>(0), Function0<DialogViewModel?> {
    /**
     * Narrows the declared nullable result to non-null; owner, qualifier and parameters are
     * forwarded as given.
     */
    public final override fun invoke(): DialogViewModel {
        return b.w(owner, DialogViewModel::class, qualifier, parameters)
    }
}
