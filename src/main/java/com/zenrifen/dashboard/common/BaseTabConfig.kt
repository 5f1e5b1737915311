/*
 * Base fragment for tabs: subclasses supply a title resource and a layout. onCreateView cannot be
 * overridden, and it inflates that layout without attaching it to the container.
 */
package com.zenrifen.dashboard.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.zenrifen.core.base.BaseFragment

abstract class BaseTabConfig : BaseFragment() {

    abstract fun getTitleResId(): Int

    @LayoutRes
    abstract fun getLayoutId(): Int

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(getLayoutId(), container, false)
    }
}
