/*
 * Gives BaseTabConfig the points tab's layout and title resource ids through the two overridden
 * getters.
 */
package com.zenrifen.dashboard.ui.cardinfo.points

import com.zenrifen.app.R
import com.zenrifen.dashboard.common.BaseTabConfig

class PointsInfoTabConfig : BaseTabConfig() {
    override fun getLayoutId() = layoutRes
    override fun getTitleResId() = titleRes
    val titleRes = R.string.DBD_004
    val layoutRes = R.layout.fragment_points_info
}
