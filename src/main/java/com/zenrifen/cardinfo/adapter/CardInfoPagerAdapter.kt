package com.zenrifen.cardinfo.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenrifen.cardinfo.base.AbstractCardInfoFragment
import com.zenrifen.cardinfo.ui.CardInfoTab

class CardInfoPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {

    val fragments = arrayListOf<CardInfoTab>()

    /**
     * Clamps out-of-range positions instead of throwing. With 3 tabs, -1 gives tab 0 and 5 gives
     * tab 2, and an empty list gives null.
     */
    fun getPageAt(position: Int): AbstractCardInfoFragment<*>? {
        // If there are no registered fragments, return null.
        if (fragments.isEmpty()) {
            return null
        }

        // If the requested position is less than 0, return the first fragment.
        if (position < 0) {
            val first = fragments[0]
            return first.tabFragment
        }

        // If the requested position is greater than or equal to the number of fragments,
        // return the last fragment.
        if (position >= fragments.size) {
            val last = fragments[fragments.lastIndex]
            return last.tabFragment
        }

        // Otherwise, return the fragment at the requested position.
        val fragment = fragments[position]
        return fragment.tabFragment
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Not clamped. ViewPager2 only requests positions below getItemCount.
        return fragments[position].tabFragment
    }

}
