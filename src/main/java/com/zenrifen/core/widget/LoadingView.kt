package com.zenrifen.core.widget

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.databinding.LoadingBinding
import com.zenrifen.core.util.show

class LoadingView(val context: FragmentActivity) {
    val loadingFragment by lazy { MessageDialogFragment() }
    /**
     * Built on first use by LoadingDialogLambda, which also sets binding to the dialog's views.
     */
    val loadingDialog: Lazy<Dialog> = lazy(LoadingDialogLambda(this))
    lateinit var binding: LoadingBinding

    /**
     * Acts only when the loading fragment is currently added or the loading dialog is showing.
     * Otherwise onDismiss is never used.
     */
    fun hideLoading(onDismiss: () -> Unit = {}) {
        if (loadingFragment.isAdded) {
            loadingFragment.onDismiss(DismissListenerAdapter(onDismiss))
            loadingFragment.dismiss()
        } else if (loadingDialog.isInitialized() && loadingDialog.value.isShowing) {
            loadingDialog.value.dismiss()
            onDismiss()
        }
    }

    fun hide() = hideLoading()

    /**
     * Shows the loading dialog with message under the spinner. While it is showing, nothing
     * changes; an empty message leaves the label as it was.
     */
    fun show(message: String) {
        if (!loadingDialog.value.isShowing) {
            if (message.isNotEmpty()) {
                binding.tvLabel.apply {
                    show()
                    text = message
                }
            }
            loadingDialog.value.show()
        }
    }

    /**
     * Closes the loading dialog if it was ever built and is showing.
     */
    fun destroy() {
        if (loadingDialog.isInitialized() && loadingDialog.value.isShowing) {
            loadingDialog.value.dismiss()
        }
    }
}
