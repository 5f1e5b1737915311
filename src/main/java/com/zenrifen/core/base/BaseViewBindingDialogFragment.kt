/*
 * Gives a dialog fragment view binding. A subclass creates the binding in onCreate, onCreateView
 * returns its root, and onDestroyView drops it. Subclasses do their view work in onViewReady,
 * because the lifecycle overrides are final.
 */
package com.zenrifen.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingDialogFragment<VBinding : ViewBinding> : DialogFragment() {

    var binding: VBinding? = null

    abstract fun createBinding(): VBinding?

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createBinding must not return null, or the !! throws.
        binding = createBinding()!!
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding!!.root
    }

    final override fun onDestroyView() {
        this.binding = null
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    open fun onViewReady() {
        // do nothing
    }

}
