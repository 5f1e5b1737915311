/*
 * Gives view-binding activities a fixed dependency container and a helper that shows an error
 * bottom sheet with a given message.
 */
package app.base

import androidx.viewbinding.ViewBinding
import di.DiContainer
import com.zenrifen.app.R
import com.zenrifen.blockcard.di.BlockCardModule
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.ui.ErrorBottomSheet

abstract class BaseErrorActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {

    /**
     * Final, so subclasses cannot swap in another container.
     */
    final override val di: DiContainer = BlockCardModule

    fun showErrorSheet(message: String) {
        // A new sheet is created on each call and shown under a fixed tag.
        ErrorBottomSheet(
            subTitle = message,
            positiveText = getString(R.string.BLCA_024)
        ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
    }
}
