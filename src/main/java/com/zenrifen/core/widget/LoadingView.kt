package com.zenrifen.core.widget

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.databinding.LoadingBinding

class LoadingView(private val context: FragmentActivity) {
    private val loadingFragment by lazy { MessageDialogFragment() }
    private val loadingDialog by lazy { Dialog(context) }
    private lateinit var binding: LoadingBinding

    /**
     * Acts only when the loading fragment is currently added. Otherwise onDismiss is never used.
     */
    fun hideLoading(onDismiss: () -> Unit = {}) {
        if (loadingFragment.isAdded) {
            loadingFragment.onDismiss(DismissListenerAdapter(onDismiss))
            loadingFragment.dismiss()
        }
    }
}
