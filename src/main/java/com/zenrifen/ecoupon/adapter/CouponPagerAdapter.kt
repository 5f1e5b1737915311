/*
 * Serves ViewPager2 pages from a list of tabs that the caller fills. Each page position returns
 * the tabFragment of the tab at that index, and the list order sets the page order.
 */
package com.zenrifen.ecoupon.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenrifen.ecoupon.ui.usecoupon.NewUsedCouponTab as UsedCouponTab

internal class CouponPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    val items = ArrayList<UsedCouponTab>()

    override fun createFragment(position: Int): Fragment {
        return items[position].tabFragment
    }

    override fun getItemCount(): Int = items.size
}
