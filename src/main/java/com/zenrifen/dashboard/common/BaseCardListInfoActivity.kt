package com.zenrifen.dashboard.common

/**
 * Base of the screens that let the user pick one card for a menu action. Its toolbar is the
 * simple one with the given title.
 */
abstract class BaseCardListInfoActivity : BaseDashboardActivity() {

    fun setupToolbar(toolbarText: String, type: String) {
        initCustomToolbar(toolbarText, type)
    }
}
