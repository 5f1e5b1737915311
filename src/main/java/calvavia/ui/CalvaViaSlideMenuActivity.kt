package calvavia.ui

import com.zenrifen.core.base.BaseSlideMenuActivity
import com.zenrifen.calvavia.di.CalvaViaModule
import di.DiContainer

abstract class CalvaViaSlideMenuActivity : BaseSlideMenuActivity() {
    /**
     * Final, so subclasses always resolve dependencies through CalvaViaModule.
     */
    final override val di: DiContainer
        get() = CalvaViaModule
}
