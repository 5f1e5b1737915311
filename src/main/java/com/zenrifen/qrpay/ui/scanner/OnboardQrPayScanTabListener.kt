/*
 * Keeps the onboarding scan screen's header and tab icons in step with the selected tab, and
 * reports each selection to the activity for tracking. Only selection does anything; reselect and
 * unselect are ignored.
 */
package com.zenrifen.qrpay.ui.scanner

import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import ui.binding.TabPagerBinding

class OnboardQrPayScanTabListener(private val activity: OnboardQrPayScanActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
        // do nothing
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        with(activity.binding as TabPagerBinding) {
            title.text = tab?.text

            // A null tab is treated as position 0. Positions other than 0 and 1 change neither
            // visibility nor icons.
            when (tab?.position ?: 0) {
                0 -> {
                    title.show()
                    icon.show()

                    tabs.getTabAt(0)?.setIcon(R.drawable.ic_scan)
                    tabs.getTabAt(1)?.setIcon(R.drawable.ic_qr_unselected)
                }
                1 -> {
                    title.hide()
                    icon.hide()

                    tabs.getTabAt(0)?.setIcon(R.drawable.ic_scan_unselected)
                    tabs.getTabAt(1)?.setIcon(R.drawable.ic_qr)
                }
            }

            // Unlike the branch above, a null tab here gives an empty event name rather than
            // scan_qr.
            activity.trackScanEvent(
                    when (tab?.position) {
                        0 -> "scan_qr"
                        1 -> "qr_pay"
                        else -> ""
                    }
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // do nothing
    }
}
