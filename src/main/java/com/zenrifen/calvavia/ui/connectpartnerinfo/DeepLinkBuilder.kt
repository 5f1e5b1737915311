package com.zenrifen.calvavia.ui.connectpartnerinfo

import app.model.linkconnect.LinkConnectMerchantModel

/**
 * Holds a lazily created [LinkConnectMerchantModel].
 */
class DeepLinkBuilder {

    /**
     * Built on first access. Every later call returns the same instance.
     */
    private val linkConnectMerchantModel: LinkConnectMerchantModel by lazy {
        LinkConnectMerchantModel(0)
    }

    fun getLinkConnectMerchantModel(): LinkConnectMerchantModel {
        return linkConnectMerchantModel
    }

}
