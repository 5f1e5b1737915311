/*
 * Builds a custom view for each of three tabs. Positions 0, 1 and 2 read their unread-count text
 * from the Spending, Notice and Due Date categories. Each then inflates the same notification_tab
 * layout and passes the view, its title string, that count and whether it is the activity's
 * currentTab to bindTabView. Any other position keeps the default tab with no custom view.
 */
package com.zenrifen.notification.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenrifen.app.R

internal class NotificationTabConfigurator(
    private val tabActivity: NotificationActivity
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> {
                val count = tabActivity.getUnreadCountText("Spending")
                tab.setCustomView(R.layout.notification_tab)
                tab.customView?.let { view ->
                    val text = tabActivity.getString(R.string.PUSH_002)
                    // The selected flag is read from currentTab when this tab is configured, so it
                    // shows whichever page was current at that moment.
                    tabActivity.bindTabView(view, text, count, position == tabActivity.currentTab)
                }
            }
            1 -> {
                val count = tabActivity.getUnreadCountText("Notice")
                tab.setCustomView(R.layout.notification_tab)
                tab.customView?.let { view ->
                    val text = tabActivity.getString(R.string.PUSH_003)
                    tabActivity.bindTabView(view, text, count, position == tabActivity.currentTab)
                }
            }
            2 -> {
                val count = tabActivity.getUnreadCountText("Due Date")
                tab.setCustomView(R.layout.notification_tab)
                tab.customView?.let { view ->
                    val text = tabActivity.getString(R.string.PUSH_004)
                    tabActivity.bindTabView(view, text, count, position == tabActivity.currentTab)
                }
            }
        }
    }

}
