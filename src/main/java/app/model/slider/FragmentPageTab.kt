package app.model.slider

import com.zenrifen.core.base.NewBaseFragment

/**
 * fragment page tab with tab name and tab fragment
 */
data class FragmentPageTab(
    val tabName: String,
    val tabFragment: NewBaseFragment<*>
)
