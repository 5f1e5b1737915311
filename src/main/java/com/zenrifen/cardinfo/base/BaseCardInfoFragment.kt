/*
 * Base fragment for card-info screens that supplies CardInfoModule as its DiContainer and exposes
 * AppPreferences, which Koin resolves on the first read of prefs.
 */
package com.zenrifen.cardinfo.base

import androidx.viewbinding.ViewBinding
import app.store.AppPreferences
import com.zenrifen.cardinfo.di.CardInfoModule
import com.zenrifen.core.base.NewBaseFragment
import org.koin.android.ext.android.inject
import di.DiContainer
import kotlin.LazyThreadSafetyMode

abstract class BaseCardInfoFragment<VBinding : ViewBinding> : NewBaseFragment<VBinding>() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, and Koin performs the lookup only once, on first
     * read.
     */
    private val prefsLazy = inject<AppPreferences>(mode = LazyThreadSafetyMode.NONE)

    override fun getToolbarHelper(): DiContainer = CardInfoModule

    val prefs: AppPreferences
        get() = prefsLazy.value
}
