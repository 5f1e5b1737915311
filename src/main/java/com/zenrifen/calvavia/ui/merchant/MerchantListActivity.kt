/*
 * Lists the partner merchants for the card passed under EXTRA_CARD_DISPLAY. onCreate shows the
 * bound layout and asks the view model to load merchants by the card's number, which is null if
 * the extra is missing. observeViewModel then shows an error or fills the RecyclerView from the
 * view model's merchants LiveData. Tapping a row starts the connect screen with that merchant and
 * the same card.
 */
package com.zenrifen.calvavia.ui.merchant

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import calvavia.ui.CalvaViaSlideMenuActivity
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.showActivityError
import com.zenrifen.calvavia.ui.connectpartnerinfo.ConnectPartnerInfoActivity
import com.zenrifen.calvavia.ui.merchant.adapter.MerchantListAdapter
import livedata.observe
import app.card.CardInfo2
import app.merchant.MerchantDisplay
import databinding.ActivityMerchantListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class MerchantListActivity : CalvaViaSlideMenuActivity() {

    companion object {
        const val layoutId = 0
    }

    /**
     * Toolbar navigation here acts as a back press, which leaves this screen.
     */
    private class InitToolbarAction(private val activity: MerchantListActivity): () -> Unit {
        override fun invoke() {
            activity.onBackPressed()
        }
    }

    private val viewModel: MerchantListViewModel by viewModel()
    /**
     * Inflated on first use, so setContentView and every later adapter update work on the same
     * views.
     */
    private val binding by lazy { ActivityMerchantListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The partners are listed for the card the previous screen chose.
        viewModel.getMerchantList(intent.getParcelableExtra<CardInfo2>("EXTRA_CARD_DISPLAY")?.cardNo)
    }

    override fun observeViewModel() {
        observe(viewModel.merchants, this) {
            // Each success builds a new adapter over the delivered list. On error the loading view
            // is hidden before the error is shown.
            handleResponse(
                it,
                onError = { activityError ->
                    dismissLoadingView()
                    showActivityError(activityError)
                    true
                },
                onSuccess = { merchants ->
                    val listener: (MerchantDisplay) -> Unit = {
                        // Selecting a merchant opens its connect screen for the card.
                        startActivity(ConnectPartnerInfoActivity.IntentCreator.createIntent(this, it,
                            intent.getParcelableExtra<CardInfo2>("EXTRA_CARD_DISPLAY")))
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
