package com.zenrifen.core.base

import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity<VBinding : ViewBinding> : BaseActivity() {

    lateinit var binding: VBinding

    abstract fun getViewBinding(): VBinding?

    /** The binding as the type a screen declared it under, for screens whose VBinding is ViewBinding. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getBindingAs")
    fun <T : ViewBinding> getBinding(): T = binding as T

    override fun init() {
        // The content view is set before super.init, and getViewBinding must not return null.
        binding = getViewBinding()!!
        setContentView(binding.root)
        super.init()
    }

}
