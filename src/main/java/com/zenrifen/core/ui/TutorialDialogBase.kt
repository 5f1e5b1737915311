/*
 * Base for tutorial dialogs with a fixed theme. Subclasses supply a root ConstraintLayout, and
 * once the view is ready a tap on that root dismisses the dialog through DismissTouchListener.
 */
package com.zenrifen.core.ui

import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseViewBindingDialogFragment
import kotlin.jvm.internal.Ref

abstract class TutorialDialogBase<VBinding : ViewBinding> : BaseViewBindingDialogFragment<VBinding>() {

    abstract fun getRootLayout(): ConstraintLayout

    final override fun getTheme(): Int = R.style.TutorialDialogTheme

    override fun onViewReady() {
        getRootLayout().run {
            val viewConfig = ViewConfiguration.get(context)
            val touchSlop = viewConfig.scaledTouchSlop
            // These holders are new on each call and shared only with this one listener.
            val downX = Ref.FloatRef()
            val downY = Ref.FloatRef()
            setOnTouchListener(DismissTouchListener(downX, downY, touchSlop, this, this@TutorialDialogBase))
        }
    }
}
