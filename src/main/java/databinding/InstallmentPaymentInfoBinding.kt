/*
 * Binding for the installment info screen that takes seventeen constructor properties. They are a
 * private ConstraintLayout root, one button, two constraint Groups, two image views and eleven
 * text views. Each property is a read-only val, so the references never change after construction.
 * Setting the visibility of gInputView or grConfirm applies to all the views each Group
 * references, so whole sets of views can be switched at once.
 */
package databinding

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

/**
 * The views of activity_installment_payment_info (the legacy installment input / confirm screen)
 * that InstallmentInfoInputActivity keeps; the activity looks them up and checks the rest itself.
 */
class InstallmentPaymentInfoBinding(
    private val rootView: ConstraintLayout,
    val btConfirm: AppCompatButton,
    val gInputView: Group,
    val grConfirm: Group,
    val ivCardArtwork: AppCompatImageView,
    val ivFavoriteMark: AppCompatImageView,
    val tvAmount: AppCompatTextView,
    val tvCardName: AppCompatTextView,
    val tvCardNo: AppCompatTextView,
    val tvCurrency: AppCompatTextView,
    val tvCurrencyMonthlyPay: AppCompatTextView,
    val tvInstallmentRate: AppCompatTextView,
    val tvInstallmentTermDisplay: AppCompatTextView,
    val tvInstallmentTermInput: AppCompatTextView,
    val tvLabelMonthlyAmount: AppCompatTextView,
    val tvMonthlyAmount: AppCompatTextView,
    val tvTransaction: AppCompatTextView
) : ViewBinding {
    /**
     * Overrides the interface method with a ConstraintLayout return type; this is the only way to
     * read the private rootView.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
