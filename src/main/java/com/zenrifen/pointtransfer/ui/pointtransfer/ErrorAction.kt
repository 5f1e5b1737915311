package com.zenrifen.pointtransfer.ui.pointtransfer

import com.zenrifen.networks.model.Response

/** A failed card lookup: returns false, so the common error sheet tells the customer. */
class ErrorAction(private val activity: CreatePointTransferActivity) : (Response.Error) -> Boolean {
    override fun invoke(error: Response.Error): Boolean = false
}
