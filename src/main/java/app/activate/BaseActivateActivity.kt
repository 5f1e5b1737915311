/*
 * Base for activate-flow activities: pins every subclass's dependency container to ActivateModule
 * and shows errors in a shared bottom sheet.
 */
package app.activate

import androidx.viewbinding.ViewBinding
import com.zenrifen.activatecard.di.ActivateModule
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.ui.ErrorBottomSheet
import di.DiContainer

abstract class BaseActivateActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {
    final override val di: DiContainer get() = ActivateModule

    /**
     * A null message goes through unchanged as the sheet title.
     */
    fun showErrorBottomSheet(message: String?) {
        ErrorBottomSheet(title = message, positiveText = getString(R.string.COMM_02)).show(
            supportFragmentManager,
            "ErrorBottomSheetFragment.kt"
        )
    }
}
