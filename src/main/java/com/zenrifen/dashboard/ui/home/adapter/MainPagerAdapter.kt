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

    // Position 2 has no entry and falls back to a HomeFragment in createFragment
    val fragments = hashMapOf<Int, Fragment>(
        0 to HomeFragment(),
        1 to ServiceListFragment(),
        3 to NotificationFragment(),
        4 to SettingFragment(),
    )

    /**
     * Any position without a map key, not only 2, yields a new HomeFragment.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> HomeFragment()
            1 -> ServiceListFragment()
            3 -> NotificationFragment()
            4 -> SettingFragment()
            else -> return HomeFragment()
        }
        fragments[position] = fragment
        return fragment
    }

    /**
     * Pages are positions 0 to 4; map keys at 5 or above are never requested.
     */
    override fun getItemCount(): Int {
        return 5
    }
}
