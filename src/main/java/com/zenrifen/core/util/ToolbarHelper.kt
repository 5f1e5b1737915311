package com.zenrifen.core.util

import com.zenrifen.core.base.BaseActivity

/** Sets up a screen's action bar in one of BaseActivity's toolbar modes ("SIMPLE", "DASHBOARD_ICON" ...). */
object ToolbarHelper {
    fun setup(activity: BaseActivity, title: String = "", mode: String) = activity.initCustomToolbar(title, mode)
}
