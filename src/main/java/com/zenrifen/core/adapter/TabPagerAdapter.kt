/*
 * Feeds ViewPager2 the fragment instances already stored in FragmentPageTab entries and replaces
 * the whole set on setTabs. Item ids are offset by idBase, so ids from an earlier tab set never
 * match the current one.
 */
package com.zenrifen.core.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.slider.FragmentPageTab
import com.zenrifen.core.base.NewBaseFragment

@Suppress("UNCHECKED_CAST")
class TabPagerAdapter(
    fragmentManager: FragmentManager,
    pagerLifecycle: Lifecycle,
): FragmentStateAdapter(fragmentManager, pagerLifecycle) {

    private val tabs: ArrayList<FragmentPageTab> = ArrayList()
    private var idBase = 0L

    /**
     * Out-of-range positions are clamped: -1 gives the first tab and size gives the last, while an
     * empty list gives null. The cast is unchecked, so a wrong T fails where the caller uses the
     * result.
     */
    fun <T: NewBaseFragment<*>> getFragment(position: Int): T? {
        if(tabs.isEmpty()) return null
        return if(position<0) {
            tabs[0].tabFragment as T
        } else if(position>=tabs.size) {
            tabs[tabs.lastIndex].tabFragment as T
        } else {
            tabs[position].tabFragment as T
        }
    }

    fun setTabs(tabs: ArrayList<FragmentPageTab>) {
        val size = this.tabs.size
        // Ids advance by the old count: with idBase 0 and 3 old tabs, new ids start at 3, so
        // containsItem rejects old ids 0 to 2.
        idBase += size
        this.tabs.clear()
        notifyItemRangeRemoved(0, size)
        this.tabs.addAll(tabs)
        notifyItemRangeInserted(0, this.tabs.size)
    }

    override fun getItemCount(): Int { return tabs.size }

    override fun getItemId(position: Int): Long { return idBase + position }

    /**
     * Only ids in the range from idBase up to, but not including, idBase plus size are current.
     */
    override fun containsItem(itemId: Long): Boolean { return itemId >= idBase && itemId < idBase + tabs.size }

    /**
     * Returns the stored instance rather than creating a new fragment.
     */
    override fun createFragment(position: Int): Fragment { return tabs[position].tabFragment }
}
