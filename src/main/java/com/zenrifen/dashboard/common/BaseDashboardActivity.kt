/*
 * Base activity whose di is fixed to DashboardModule and cannot be overridden.
 */
package com.zenrifen.dashboard.common

import com.zenrifen.core.base.BaseActivity
import com.zenrifen.dashboard.di.DashboardModule

abstract class BaseDashboardActivity : BaseActivity() {

    final override val di get() = DashboardModule
}
