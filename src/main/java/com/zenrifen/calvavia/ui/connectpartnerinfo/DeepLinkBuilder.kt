/*
 * deepLink and getLinkConnectMerchantModel both return one instance, created on first access and
 * reused for the builder's lifetime.
 */
package com.zenrifen.calvavia.ui.connectpartnerinfo

import app.model.linkconnect.LinkConnectMerchantModel

/**
 * Holds a lazily created [LinkConnectMerchantModel].
 */
class DeepLinkBuilder {

    private val merchantModel: LinkConnectMerchantModel by lazy {
        LinkConnectMerchantModel()
    }

    val deepLink: LinkConnectMerchantModel get() = getLinkConnectMerchantModel()

    fun getLinkConnectMerchantModel(): LinkConnectMerchantModel {
        return merchantModel
    }

}
