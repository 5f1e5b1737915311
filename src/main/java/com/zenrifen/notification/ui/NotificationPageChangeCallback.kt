/*
 * On each page change, stores the position as the activity's currentTab and marks the Spending
 * (page 0) or Due Date (page 2) category read.
 */
package com.zenrifen.notification.ui

import androidx.viewpager2.widget.ViewPager2
import com.zenrifen.notification.ui.adapter.NotificationAdapter

internal class NotificationPageChangeCallback(
    private val activity: NotificationActivity,
    private val adapter: NotificationAdapter
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.currentTab = position
        when (position) {
            0 -> with(activity) { markCategoryRead("Spending") }
            2 -> with(activity) { markCategoryRead("Due Date") }
        }
        // Rebinds every item even for page 1, where only currentTab changed.
        adapter.notifyDataSetChanged()
    }

}
