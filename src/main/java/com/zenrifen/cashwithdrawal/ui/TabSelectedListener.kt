/*
 * Keeps NewCashWithdrawalActivity in step with its tab bar: selecting a tab switches the pager
 * without animation, hides the next button on the linked-account tab, refreshes that button and
 * records a tracking event; reselecting or unselecting does nothing.
 */
package com.zenrifen.cashwithdrawal.ui

import android.view.View
import com.google.android.material.tabs.TabLayout
import databinding.ActivityNewCashWithDrawalBinding

class TabSelectedListener(val activity: NewCashWithdrawalActivity, val tabLayout: TabLayout) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        with(activity.binding as ActivityNewCashWithDrawalBinding) {
            vpWithdrawalMenuDetails.setCurrentItem(tabLayout.selectedTabPosition, false)
            // Position comes from tabLayout, not the tab argument; the button is hidden only when
            // the selected tab's fragment equals accountLinkedFragment.
            btnNext.visibility = if (activity.tabList[tabLayout.selectedTabPosition].tabFragment == activity.accountLinkedFragment) View.GONE else View.VISIBLE

            // Runs after the visibility change above.
            activity.updateNextButton()
        }

        activity.tabList[tabLayout.selectedTabPosition].also {
            activity.trackTabEvent(it)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }


}
