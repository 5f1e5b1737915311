/*
 * Base for view-binding screens in this flow: it fixes dependency lookup to LorvoVoModule and adds
 * an error dialog with a single close button.
 */
package com.zenrifen.lorvovo.common

import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.lorvovo.di.LorvoVoModule
import di.DiContainer

abstract class BaseLorvoVoActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {
    /**
     * Final so every screen in this flow resolves dependencies from LorvoVoModule.
     */
    final override val di: DiContainer
        get() = LorvoVoModule

    fun showErrorDialog(message: String, positiveListener: () -> Unit) {
        CustomDialog.newInstance {
            messageText = message
            positiveText = getString(R.string.btn_close)
        }.apply {
            // The label points at the dialog's property, because a bare name would resolve to the
            // same-named read-only parameter.
            this@apply.positiveListener = positiveListener
        }.show(supportFragmentManager, "")
    }
}
