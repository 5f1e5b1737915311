package com.zenrifen.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import com.zenrifen.core.widget.LoadingView
import di.DiContainer

/**
 * The binding is created during onCreate through onInitialize, and again in onCreateView when the view is recreated. createBinding
 * must not return null, or the !! throws.
 */
abstract class NewBaseFragment<VBinding : ViewBinding> : BaseFragment() {

    private var _binding: VBinding? = null

    /** The views, from onCreate until onDestroyView; reading it outside that span throws. */
    val binding: VBinding get() = _binding!!
    val _loadingView: LoadingView by lazy { LoadingView(requireActivity()) }

    abstract fun createBinding(): VBinding?

    override fun onInitialize() {
        _binding = createBinding()!!
        getToolbarHelper()?.run {
            load()
        }
    }

    open fun getToolbarHelper(): DiContainer? {
        return null
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (_binding == null) {
            _binding = createBinding()!!
        }
        return binding.root
    }

    /**
     * The binding is cleared before super so that no view is held after the view is destroyed.
     */
    final override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * This does nothing while the fragment has no activity. The work runs on the UI thread.
     */
    open fun hideLoading() {
        activity?.runOnUiThread {
            _loadingView.destroy()
            this.view?.visibility = View.VISIBLE
        }
    }

    companion object {
        const val UNSET_FLAG = 0

        /**
         * Shows the loading view on the UI thread, and is skipped when the fragment is detached.
         */
        fun showLoading(fragment: NewBaseFragment<*>) {
            fragment.activity?.runOnUiThread {
                fragment._loadingView.show(fragment.getString(R.string.LOAD_008))
            }
        }
    }
}
