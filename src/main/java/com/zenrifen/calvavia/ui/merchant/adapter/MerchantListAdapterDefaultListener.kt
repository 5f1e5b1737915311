/*
 * No-op callback, the adapter's default when no handler is given.
 */
package com.zenrifen.calvavia.ui.merchant.adapter

import app.merchant.MerchantDisplay

internal object MerchantListAdapterDefaultListener : (MerchantDisplay) -> Unit {
    override fun invoke(merchant: MerchantDisplay) {}
}
