/*
 * Keeps the pager and tab styling in step with the tab the user picks on the redeem screen. A
 * selection logs an analytics event labelled with the tab text, bolds that tab, and jumps the
 * pager to the selected position without animation. Unselection restores the regular style, and
 * reselection does nothing.
 */
package com.zenrifen.renvirix.ui.overall

import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R
import com.zenrifen.core.util.setTabTextAppearance
import analytics.AnalyticsTracker

class PointTabListener(
	private val activity: PointRedeemOverallActivity,
	private val tabLayout: TabLayout
)  :
	TabLayout.OnTabSelectedListener {
	
	override fun onTabSelected(tab: TabLayout.Tab) {
		
		val logName = "${tab.text}"
		
		AnalyticsTracker.logEvent(
			activity,
			"track_event",
			mapOf(
				"event_category" to "point_redemption",
				"event_action" to "push_button",
				"event_label" to "type_redemption|$logName"
			)
		)
		
		tab.setTabTextAppearance(R.style.Text18_White_Bold)
		// Passing false switches pages instantly, with no smooth scroll.
		activity.binding.viewPager.setCurrentItem(tabLayout.selectedTabPosition, false)
	}
	
	override fun onTabUnselected(tab: TabLayout.Tab) {
		
		tab.setTabTextAppearance(R.style.Text18_White)
		
	}
	
	override fun onTabReselected(tab: TabLayout.Tab) {
	}
}
