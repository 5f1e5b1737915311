/*
 * Handles tab changes on the card-info screen. Selecting a tab logs a card_info analytics event
 * labelled by the tab's position, makes its text bold, jumps the details pager to the same page
 * without animation and records that page on the fragment. Deselected tabs go back to the subtext
 * style, and reselecting does nothing.
 */
package com.zenrifen.cardinfo.ui

import com.google.android.material.tabs.TabLayout
import databinding.FragmentNewCardInfoBinding as FragmentCardInfoBinding
import com.zenrifen.app.R
import com.zenrifen.core.util.setTabTextAppearance
import analytics.AnalyticsTracker

class CardInfoTabListener(private val fragment: NewCardInfoFragment, private val tabLayout: TabLayout) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.setTabTextAppearance(R.style.Text14_WhiteSubText)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabNum = tabLayout.selectedTabPosition
        val eventLabel: String
        // The label depends on the tab count. With four tabs, position 2 is "point"; with any
        // other count, such as three tabs, position 2 falls to else and logs "card_management".
        if(fragment.tabs.size == 4){
            when(tabNum){
                0 -> eventLabel = "account"
                1 -> eventLabel = "transaction"
                2 -> eventLabel = "point"
                else -> eventLabel = "card_management"
            }
        } else {
            when(tabNum){
                0 -> eventLabel = "account"
                1 -> eventLabel = "transaction"
                else -> eventLabel = "card_management"
            }
        }

        AnalyticsTracker.logEvent(
            fragment.requireActivity(),
            "track_event",
            mapOf(
                "event_category" to "card_info",
                "event_action" to "push_button",
                "event_label" to eventLabel
            )
        )

        tab.setTabTextAppearance(R.style.Text14_White_Bold)
        val position = tabLayout.selectedTabPosition
        (fragment.binding as FragmentCardInfoBinding).vpCardInfoDetails.setCurrentItem(position, false)
        // The value is read back from the pager rather than reusing position, so selectedTabIndex
        // holds the page the pager ended on.
        fragment.selectedTabIndex = (fragment.binding as FragmentCardInfoBinding).vpCardInfoDetails.currentItem
    }
}
