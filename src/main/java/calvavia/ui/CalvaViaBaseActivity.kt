package calvavia.ui

import com.zenrifen.core.base.BaseActivity
import com.zenrifen.calvavia.di.CalvaViaModule
import di.DiContainer

abstract class CalvaViaBaseActivity : BaseActivity() {
    /**
     * Final, so subclasses always resolve dependencies through CalvaViaModule.
     */
    final override val di: DiContainer
        get() = CalvaViaModule
}
