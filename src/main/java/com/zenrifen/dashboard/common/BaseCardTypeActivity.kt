/*
 * Base for slide-menu activities that fixes their di to DashboardModule.
 */
package com.zenrifen.dashboard.common

import com.zenrifen.core.base.BaseSlideMenuActivity
import com.zenrifen.dashboard.di.DashboardModule

abstract class BaseCardTypeActivity : BaseSlideMenuActivity() {

    final override val di get() = DashboardModule
}
