/*
 * Shows the fragment's loading dialog unless it is already showing, first putting the resolved
 * message into the dialog's label and making the label visible when that text is not empty.
 */
package com.zenrifen.core.base

import com.zenrifen.core.util.show

class ShowLoadingRunnable(
    private val fragment: NewBaseFragment<*>,
    private val messageResId: Int,
) : Runnable {

    override fun run() {
        val loading = fragment._loadingView
        if (!loading.loadingDialog.value.isShowing) {
            val label = loading.context.getString(messageResId)
            if (label.isNotEmpty()) {
                loading.binding.tvLabel.apply {
                    show()
                    text = label
                }
            }
            loading.loadingDialog.value.show()
        }
    }
}
