package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.base.BaseFragment

/**
 * Base of the spending-limit forms that CardSpendingControlDetailsActivity hosts: the form's
 * binding, its setup, and the submit that the activity's confirm button calls.
 */
abstract class BaseSpendingFragment : BaseFragment() {

    var viewBinding: ViewBinding? = null

    abstract fun createViewBinding(): ViewBinding

    abstract fun initView()

    abstract override fun observeViewModel()

    abstract fun submitSpendingControl()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createViewBinding().also { viewBinding = it }.root

    override fun onPrepareViews() {
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    fun dismissLoadingView() {
        (activity as? BaseActivity)?.dismissLoadingView()
    }
}
