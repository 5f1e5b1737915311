package com.zenrifen.dashboard.ui.favourite

import com.zenrifen.dashboard.common.BaseDashboardActivity

class FavouriteCardActivity : BaseDashboardActivity() {

    companion object {
        /**
         * A const val, so it is inlined into every call site.
         */
        const val DEFAULT_VALUE = 0
    }
}
