/*
 * Keeps the pager page in step with the selected tab, and shows the zoom button only while the
 * barcode page is selected.
 */
package com.zenrifen.ecoupon.ui.usecoupon

import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout

internal class UsedCouponTabListener(
    private val activity: NewUsedCouponActivity,
    private val tabLayout: TabLayout
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        with(activity.binding) {
            // Passing false skips the page animation; the same position also serves as the index
            // into activity.tabs.
            vpUsedCoupon.setCurrentItem(tabLayout.selectedTabPosition, false)
            btnZoomBarcode.isVisible =
                activity.tabs[tabLayout.selectedTabPosition].tabFragment == activity.barcodeFragmentLazy.value
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // No implementation
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // No implementation
    }
}
