/*
 * Gives BaseTabConfig the spending tab's layout and title resource ids through the two overridden
 * getters.
 */
package com.zenrifen.dashboard.ui.cardinfo.spending

import com.zenrifen.app.R
import com.zenrifen.dashboard.common.BaseTabConfig

class SpendingInfoTabConfig : BaseTabConfig() {
    override fun getLayoutId() = layoutRes
    override fun getTitleResId() = titleRes
    val titleRes = R.string.DBD_002
    val layoutRes = R.layout.fragment_spending_info
}
