/*
 * Keeps the QR screen's tab labels and pager in step. Selecting a tab gives it bold white text and
 * moves the activity's pager to that position without animation, while the unselected tab returns
 * to plain white text.
 */
package com.zenrifen.paybill.ui.qrcode

import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R
import com.zenrifen.core.util.setTabTextAppearance

internal class PayBillQRTabListener(
    private val activity: PayBillQRActivity,
    private val tabLayout: TabLayout
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.setTabTextAppearance(R.style.Text18_White_Bold)

        (activity.binding as app.binding.detail.DetailPagerBinding).pager.setCurrentItem(tabLayout.selectedTabPosition, false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.setTabTextAppearance(R.style.Text18_White)
    }

}
