package com.zenrifen.pointtransfer.ui.pointtransfer

import com.zenrifen.networks.model.Response

/**
 * The transfer was refused: the step is open for input again and false lets the common error
 * sheet tell why.
 */
class TransferErrorAction(private val activity: CreatePointTransferActivity) : (Response.Error) -> Boolean {
    override fun invoke(error: Response.Error): Boolean {
        activity.isButtonConfirm = false
        CreatePointTransferActivity.setNextButtonEnabled(activity, true)
        return false
    }
}
