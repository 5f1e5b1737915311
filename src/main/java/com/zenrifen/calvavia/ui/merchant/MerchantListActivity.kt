package com.zenrifen.calvavia.ui.merchant

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import calvavia.ui.CalvaViaSlideMenuActivity
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.calvavia.ui.merchant.adapter.MerchantListAdapter
import livedata.observe
import app.merchant.MerchantDisplay
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class MerchantListActivity : CalvaViaSlideMenuActivity() {

    companion object {
        const val layoutId = 0
    }

    /**
     * Toolbar navigation acts like the back button and leaves this screen.
     */
    private class InitToolbarAction(private val activity: MerchantListActivity): () -> Unit {
        override fun invoke() {
            activity.onBackPressed()
        }
    }

    private val viewModel: MerchantListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies pending binding changes now instead of on the next frame.
        binding.executePendingBindings()
    }

    override fun observeViewModel() {
        // Each success builds a fresh adapter and layout manager, replacing the list shown before.
        // An error first hides the loading view.
        observe(viewModel.merchants, this) {
            handleResponse(
                it,
                error={ activityError ->
                    dismissLoadingView()
                    showActivityError(activityError = activityError)
                    true
                },
                success = { merchants ->
                    val listener: (MerchantDisplay) -> Unit = {
                        // Selecting a merchant has no effect
                    }
                    val adapter = MerchantListAdapter(merchants, listener)
                    binding.merchantRcVi.adapter = adapter
                    binding.merchantRcVi.setHasFixedSize(true)
                    binding.merchantRcVi.layoutManager = LinearLayoutManager(this)

                }
            )
        }
    }
}
