/*
 * Shows the list of card applications: onPrepareViews asks the view model to fetch, and
 * observeViewModel reacts to each Response posted on its products LiveData. handleFragmentResponse
 * receives an error handler and a success block. A non-empty list fills the RecyclerView, and an
 * empty list reveals the empty-list layout.
 */
package com.zenrifen.ktcservices.ui.checkapply

import databinding.FragmentCheckApplyCardBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.extension.showFragmentError
import com.zenrifen.core.util.show
import com.zenrifen.ktcservices.common.BaseKTCServicesFragment
import com.zenrifen.ktcservices.ui.adapter.ProductCardAdapter
import livedata.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckApplyCardFragment: BaseKTCServicesFragment<FragmentCheckApplyCardBinding>() {

    private val viewModel by viewModel<CheckApplyCardViewModel>()
    companion object { const val DEFAULT_POSITION = 0 }

    override fun createBinding(): FragmentCheckApplyCardBinding = FragmentCheckApplyCardBinding
        .inflate(layoutInflater)

    override fun observeViewModel() {
        observe(viewModel.products, this) {
            handleFragmentResponse(
                it,
                onError = { error ->
                    hideLoading()
                    showFragmentError(error)
                    true
                }
            ) {
                if (it.isNotEmpty()) {
                    binding.apply {
                        rvCardList.run {
                            // Each non-empty result builds a new adapter with a no-op callback,
                            // replacing any earlier adapter.
                            val adapter = ProductCardAdapter(it, {})
                            layoutManager = LinearLayoutManager(context)
                            this.adapter = adapter
                        }
                    }
                } else {
                    binding.apply {
                        // Only the empty-state layout is made visible; the RecyclerView and any
                        // adapter it already has are left as they are.
                        layoutEmptyList.show()
                    }
                }
            }
        }
    }

    override fun onPrepareViews() {
        viewModel.getCardListCheckApply()
    }

}
