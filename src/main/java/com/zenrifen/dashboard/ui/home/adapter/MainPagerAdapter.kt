package com.zenrifen.dashboard.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenrifen.home.ui.HomeFragment
import com.zenrifen.ktcservices.ui.ServiceListFragment
import com.zenrifen.notification.ui.NotificationFragment
import com.zenrifen.setting.ui.SettingFragment

class MainPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {

    /**
     * Each call builds a new page. Position 2 has no page of its own and, like 0, gets a
     * HomeFragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        1 -> ServiceListFragment()
        3 -> NotificationFragment()
        4 -> SettingFragment()
        else -> HomeFragment()
    }

    /**
     * Pages are positions 0 to 4.
     */
    override fun getItemCount(): Int {
        return 5
    }
}
