package com.zenrifen.pointtransfer.ui.pointtransfer

import com.zenrifen.networks.model.Response

/** The card list could not be had: returns false, so the common error sheet tells the customer. */
class CardErrorAction(private val activity: CreatePointTransferActivity) : (Response.Error) -> Boolean {
    override fun invoke(error: Response.Error): Boolean = false
}
