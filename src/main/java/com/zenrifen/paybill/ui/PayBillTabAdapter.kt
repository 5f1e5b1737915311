/*
 * Gives ViewPager2 a stored list of fragment instances. setItems fills the list, getItemCount
 * reports its size and createFragment returns the stored fragment at that position.
 */
package com.zenrifen.paybill.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class PayBillTabAdapter(manager: FragmentManager, fragmentLifecycle: Lifecycle) :
    FragmentStateAdapter(
        manager,
        fragmentLifecycle
    ) {
    private val fragmentTabs = ArrayList<Fragment>()
    /**
     * This is the backing list itself, so changes made through it change the tabs.
     */
    val fragmentList: ArrayList<Fragment> get() = fragmentTabs

    /**
     * An empty list is ignored and the old tabs stay; a list with items replaces all of them. The
     * adapter is not notified here.
     */
    fun setItems(fragmentList: List<Fragment>) {
        if (fragmentList.isNotEmpty()) {
            fragmentTabs.clear()
            fragmentTabs.addAll(fragmentList)
        }

    }

    override fun getItemCount(): Int {
        return fragmentTabs.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentTabs[position]
    }
}
