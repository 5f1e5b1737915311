package com.zenrifen.qrpay.ui.payment

import com.zenrifen.core.extension.stripCommas

internal class QrPayInputFragmentButtonEnabler(private val fragment: QrPayInputFragment) : Function0<kotlin.Unit> {
  override fun invoke() {
    // The button is enabled only for a non-empty, non-zero amount
    val rawAmount = fragment.binding.amountInput.getRawAmount()
    (rawAmount.isNotEmpty() && rawAmount.stripCommas().toDoubleOrNull() ?: 0.0 != 0.0).let {
        // Text that still fails to parse after stripping commas counts as 0.0 and disables the
        // button.
        hasAmount ->
            fragment.binding.button.isEnabled = hasAmount
    }
  }
}
