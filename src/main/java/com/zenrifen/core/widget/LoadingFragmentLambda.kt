/*
 * Creates a new MessageDialogFragment on each call, with cancelling by the user turned off.
 */
package com.zenrifen.core.widget

internal object LoadingFragmentLambda : (() -> MessageDialogFragment) {
    override fun invoke(): MessageDialogFragment {
        return MessageDialogFragment().apply {
            isCancelable = false
        }
    }
}
