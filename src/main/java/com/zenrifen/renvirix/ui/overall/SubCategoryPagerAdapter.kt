/*
 * Supplies one fragment per FragmentPageTab in items to a ViewPager2, which uses the list's size
 * as the page count.
 */
package com.zenrifen.renvirix.ui.overall

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.slider.FragmentPageTab

class SubCategoryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
	FragmentStateAdapter(fragmentManager, lifecycle) {
	
	val items: ArrayList<FragmentPageTab> = arrayListOf()
	
	override fun getItemCount(): Int = items.size
	
	/**
	 * Returns the fragment instance already held in the tab entry, not a newly built one.
	 */
	override fun createFragment(position: Int): Fragment = items[position].tabFragment
	
}
