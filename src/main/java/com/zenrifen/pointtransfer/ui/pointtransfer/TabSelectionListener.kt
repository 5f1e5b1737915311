/*
 * Keeps the card-list tabs and the view pager in step. Selecting a tab logs an analytics event
 * whose label names the card type, bolds the tab text and moves the pager to that position without
 * animation. An unselected tab goes back to regular white text.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer

import analytics.AnalyticsTracker
import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R
import com.zenrifen.core.util.setTabTextAppearance

class TabSelectionListener(
    private val activity: PointTransferCardListActivity,
    private val layout: TabLayout,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // The type comes from matching the tab's name against two strings, and any other name is
        // reported as membership. Example: a tab named with PTRN_027 gives the label
        // transfer_to|my_card.
        val cardType = when (activity.tabItems[layout.selectedTabPosition].tabName) {
            activity.getString(R.string.PTRN_027) -> "my_card"
            activity.getString(R.string.PTRN_028) -> "my_supplementary_card"
            else -> "membership"
        }
        AnalyticsTracker.track(activity, "track_event", mapOf(
            Pair("event_category", "point_transfer"),
            Pair("event_action", "push_button"),
            Pair("event_label", "transfer_to|${cardType}"),
        ))
        activity.let {
            tab.setTabTextAppearance(R.style.Text18_White_Bold)
            it.binding.viewPager.setCurrentItem(layout.selectedTabPosition, false)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.setTabTextAppearance(R.style.Text18_White)
    }
}
