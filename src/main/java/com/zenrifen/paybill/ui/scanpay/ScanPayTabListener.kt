/*
 * Drives the scan-and-pay screen's payment mode from its tab bar. On selection, the tab text turns
 * bold and the tab position becomes activity.paymentMode. Mode 1 becomes 2 for a selected card
 * that has an account number or is a cash product. The mode then decides whether the fixed-payment
 * layout and its label are shown, or the custom-amount layout and divider. Every selection then
 * requests card info for the selected card and shows the loading view.
 */
package com.zenrifen.paybill.ui.scanpay

import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.setTabTextAppearance
import com.zenrifen.core.util.show

internal class ScanPayTabListener(
    private val activity: ScanAndPayActivity,
    private val tabLayout: TabLayout
): TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.setTabTextAppearance(R.style.Text18_White_Bold)

        val curTab = tabLayout.selectedTabPosition
        activity.paymentMode = curTab
        // For example, a cash card on tab position 1 gets paymentMode 2 and the custom layout,
        // while a null selectedCard keeps mode 1.
        if ((activity.selectedCard?.account?.accountNo != null || activity.selectedCard?.productType == "cash") && activity.paymentMode == 1) {
            activity.paymentMode = 2
        }

        when (activity.paymentMode) {
            0 // 出帳
            -> {
                activity.binding.layoutFixedPayment.show()
                activity.binding.layoutCustomAmount.hide()
                activity.binding.vDivider.hide()
                activity.binding.tvSelectedType.text = activity.getString(R.string.PB_002)
            }
            1 -> { // 最低
                activity.binding.layoutFixedPayment.show()
                activity.binding.layoutCustomAmount.hide()
                activity.binding.vDivider.hide()
                activity.binding.tvSelectedType.text = activity.getString(R.string.PB_003)
            }
            // Custom mode leaves tvSelectedType as it was.
            2 -> { // 自訂
                activity.binding.layoutFixedPayment.hide()
                activity.binding.layoutCustomAmount.show()
                activity.binding.vDivider.show()
            }
        }

        // Card info is requested on every tab change, and showLoadingView runs whether or not a
        // card was present to request.
        activity.selectedCard?.let { activity.viewModel.getCardInfo(it) }
        activity.showLoadingView()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // The unselected tab goes back to regular white text, so only the current tab is bold.
        tab.setTabTextAppearance(R.style.Text18_White)
    }
}
