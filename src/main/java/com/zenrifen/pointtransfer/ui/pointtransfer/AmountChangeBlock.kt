package com.zenrifen.pointtransfer.ui.pointtransfer

/** Switches the next button on while the typed points may be sent, and off otherwise. */
class AmountChangeBlock(private val activity: CreatePointTransferActivity) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        CreatePointTransferActivity.setNextButtonEnabled(activity, isValid)
    }
}
