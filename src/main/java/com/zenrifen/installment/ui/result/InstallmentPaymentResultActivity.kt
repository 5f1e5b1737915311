package com.zenrifen.installment.ui.result

/**
 * The installment result screen's other name: the legacy installment input and
 * InstallmentResultHandler open and save the receipt of [NewInstallmentReceiptActivity] under it.
 */
typealias InstallmentPaymentResultActivity = NewInstallmentReceiptActivity
