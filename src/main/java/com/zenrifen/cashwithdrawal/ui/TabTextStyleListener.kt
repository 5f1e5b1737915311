/*
 * Switches a tab's text to the bold white style when it is selected and back to the sub-text style
 * when it is unselected, and ignores reselection.
 */
package com.zenrifen.cashwithdrawal.ui

import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R
import com.zenrifen.core.util.setTabTextAppearance

class TabTextStyleListener : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab.setTabTextAppearance(R.style.Text14_White_Bold)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab.setTabTextAppearance(R.style.Text14_WhiteSubText)
    }
}
