package com.zenrifen.ktcservices.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenrifen.ktcservices.ui.applyCard.ApplyCardListFragment
import com.zenrifen.ktcservices.ui.checkapply.CheckApplyCardFragment

class ApplyCardPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

	override fun getItemCount(): Int = 2

	/**
	 * Each call builds a new page: the check-status page at 1, a list page at any other position.
	 */
	override fun createFragment(position: Int): Fragment = when (position) {
		1 -> CheckApplyCardFragment()
		else -> ApplyCardListFragment()
	}
}
