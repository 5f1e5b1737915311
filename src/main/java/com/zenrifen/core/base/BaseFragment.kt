package com.zenrifen.core.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.databinding.ToolbarBinding

abstract class BaseFragment : Fragment() {

    open fun onInitialize() {
        // do nothing
    }

    open fun onPrepareViews() {
        // do nothing
    }

    open fun onViewReady() {
        // do nothing
    }

    /** Where a screen starts observing its view models; runs before onPrepareViews. */
    open fun observeViewModel() {
        // do nothing
    }

    /**
     * onInitialize runs in onCreate, before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarBinding.inflate(layoutInflater)
        onInitialize()
    }

    /**
     * onPrepareViews always runs before onViewReady.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        onPrepareViews()
        onViewReady()
    }

}
