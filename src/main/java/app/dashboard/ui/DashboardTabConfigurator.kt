package app.dashboard.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Leaves every tab as created, whatever its position.
 */
class DashboardTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {

    // Tabs are left without any per-tab configuration.
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }

}
