package com.zenrifen.notification.ui

import androidx.viewpager2.widget.ViewPager2
import com.zenrifen.notification.ui.adapter.NotificationPagerAdapter

internal class NotificationPageChangeCallback(
    private val activity: NotificationActivity,
    private val adapter: NotificationPagerAdapter
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.currentTab = position
        when (position) {
            0 -> NotificationActivity.markCategoryRead("Spending", activity)
            2 -> NotificationActivity.markCategoryRead("Due Date", activity)
        }
        adapter.notifyDataSetChanged()
    }

}
