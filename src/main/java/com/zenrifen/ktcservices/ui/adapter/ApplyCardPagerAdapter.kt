package com.zenrifen.ktcservices.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardListFragment
import com.zenrifen.ktcservices.ui.checkapply.CheckApplyCardFragment

class ApplyCardPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

	/**
	 * Both pages are built once with the adapter, and a new instance of the same page is
	 * returned for that position.
	 */
	private val fragments = hashMapOf<Int, Fragment>(
		0 to ApplyCardListFragment(),
		1 to CheckApplyCardFragment(),
	)

	override fun getItemCount(): Int = 2

	/**
	 * Any position other than 0 or 1 gets a new list page.
	 */
	override fun createFragment(position: Int): Fragment = when (fragments[position]) {
		is CheckApplyCardFragment -> CheckApplyCardFragment()
		else -> ApplyCardListFragment()
	}
}
