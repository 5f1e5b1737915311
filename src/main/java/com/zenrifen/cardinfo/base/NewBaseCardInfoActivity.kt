/*
 * Activity base for card-info screens that binds CardInfoModule as its DiContainer and resolves
 * AppPreferences from Koin lazily, the same way the card-info fragment base does.
 */
package com.zenrifen.cardinfo.base

import androidx.viewbinding.ViewBinding
import app.store.AppPreferences
import com.zenrifen.cardinfo.di.CardInfoModule
import com.zenrifen.core.base.BaseViewBindingActivity
import org.koin.android.ext.android.inject
import di.DiContainer
import kotlin.LazyThreadSafetyMode

abstract class NewBaseCardInfoActivity<VBinding : ViewBinding> : BaseViewBindingActivity<VBinding>() {

    private val prefsLazy = inject<AppPreferences>(mode = LazyThreadSafetyMode.NONE)

    override val di: DiContainer
        get() = CardInfoModule
    /**
     * The first read triggers the Koin lookup, and later reads return the same instance.
     */
    val prefs: AppPreferences
        get() = prefsLazy.value
}
