/*
 * Base for the temporary-credit screens: it supplies TemporaryCreditModule as the dependency
 * container and offers a helper that shows a one-button message dialog.
 */
package com.zenrifen.lorlemex.common

import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.lorlemex.di.TemporaryCreditModule
import di.DiContainer

abstract class BaseTemporaryCreditActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {

    override val di: DiContainer
        get() = TemporaryCreditModule

    /**
     * Returns the dialog after showing it, so callers can still attach listeners to it.
     */
    fun showErrorDialog(message: String, positive: String): CustomDialog {
        return CustomDialog.newInstance {
            this.messageText = message
            this.positiveText = positive
        }.apply {
            show(supportFragmentManager, "")
        }
    }
}
