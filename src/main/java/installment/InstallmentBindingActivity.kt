/*
 * View-binding base activity for installment screens. It pins its dependency container to
 * InstallmentModule and offers a shared way to show an error sheet.
 */
package installment

import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseViewBindingActivity
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.installment.di.InstallmentModule
import di.DiContainer

abstract class InstallmentBindingActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {
    final override val di: DiContainer
        get() = InstallmentModule
    /**
     * Shows an ErrorBottomSheet with the message as its title. The positive button text defaults
     * to the R.string.BLCA_024 string, and dismissListener may be null.
     */
    fun showErrorBottomSheet(message: String, positiveText: String = getString(
            R.string.BLCA_024
    ), dismissListener: (() -> Unit)? = null) {
        (ErrorBottomSheet(
                title = message,
                positiveText = positiveText,
                dismissListener = dismissListener
        )).show(
                supportFragmentManager, "ErrorBottomSheetFragment.kt"
        )
    }
}
