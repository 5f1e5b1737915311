package com.zenrifen.core.widget

internal object LoadingFragmentLambda : (() -> LoadingFragment) {
    /**
     * A fresh fragment each call, which back presses cannot dismiss.
     */
    override fun invoke(): LoadingFragment {
        return LoadingFragment().apply {
            isCancelable = false
        }
    }
}
