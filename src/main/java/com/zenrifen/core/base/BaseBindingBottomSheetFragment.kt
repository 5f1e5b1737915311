/*
 * Gives bottom sheet dialogs a view binding tied to the fragment's lifetime: the binding is built
 * in onCreate, its root becomes the sheet's view, and it is cleared when the view is destroyed.
 * Once the view exists, initViews runs and then loadData, both empty hooks for subclasses.
 */
package com.zenrifen.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBindingBottomSheetFragment<VBinding : ViewBinding>
    : BottomSheetDialogFragment() {

    abstract fun inflateBinding(): VBinding

    var binding: VBinding? = null

    //region Fragment Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = inflateBinding()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Needs the binding that onCreate set; the inflater and container are not used.
        return binding!!.root
    }

    final override fun onDestroyView() {
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        loadData()
    }

    open fun initViews() {

    }
    //endregion

    // region Data
    open fun loadData() {

    }
    // endregion
}
