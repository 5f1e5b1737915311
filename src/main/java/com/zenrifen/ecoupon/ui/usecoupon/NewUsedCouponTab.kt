/*
 * Pairs a tab label with the fragment shown on its page.
 */
package com.zenrifen.ecoupon.ui.usecoupon

import com.zenrifen.ecoupon.base.BaseNewECouponFragment

internal data class NewUsedCouponTab(
    val tabName: String,
    val tabFragment: BaseNewECouponFragment<*>
)
