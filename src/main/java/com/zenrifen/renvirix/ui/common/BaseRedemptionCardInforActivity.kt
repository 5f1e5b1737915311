package com.zenrifen.renvirix.ui.common

import com.zenrifen.core.base.BaseCardInfoActivity
import com.zenrifen.renvirix.di.RenviRixModule
import di.DiContainer

/**
 * The DI container is fixed to RenviRixModule, and it is final so subclasses cannot change
 * it.
 */
open class BaseRedemptionCardInforActivity : BaseCardInfoActivity() {

    final override val di: DiContainer
        get() = RenviRixModule
}
