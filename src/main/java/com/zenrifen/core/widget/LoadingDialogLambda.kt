/*
 * Builds a non-cancelable, untitled dialog with a transparent window background, whose content is
 * a newly inflated loading layout.
 */
package com.zenrifen.core.widget

import android.app.Dialog
import android.view.LayoutInflater
import android.view.Window
import app.databinding.LoadingBinding
import com.zenrifen.app.R

internal class LoadingDialogLambda(
    private val loadingView: LoadingView
) : (() -> Dialog) {
    override fun invoke(): Dialog {
        // Each call replaces the LoadingView's binding, so it always refers to the views of the
        // latest dialog.
        loadingView.binding = LoadingBinding.inflate(LayoutInflater.from(loadingView.context), null)

        val dialog = Dialog(loadingView.context, R.style.Widget_AppCompat_ProgressBar_White).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(loadingView.binding.root)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setCancelable(false)
        }
        return dialog
    }
}
