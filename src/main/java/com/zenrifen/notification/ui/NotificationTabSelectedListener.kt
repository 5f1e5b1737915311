/*
 * When a tab is chosen, moves the view pager to that tab's position without animation and sends a
 * tracking event for the matching item's menuType.
 */
package com.zenrifen.notification.ui

import app.binding.lists.TabPagerIconBinding
import app.notification2.NotificationModel
import com.google.android.material.tabs.TabLayout

class NotificationTabSelectedListener(
    private val fragment: NotificationFragment,
    private val tabLayout: TabLayout,
    private val items: ArrayList<NotificationModel>
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        (fragment.binding!! as TabPagerIconBinding).viewPager.setCurrentItem(tabLayout.selectedTabPosition, false)
        // items needs an entry for every tab position, or this lookup throws.
        fragment.trackEvent(items[tabLayout.selectedTabPosition].menuType)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit

}
