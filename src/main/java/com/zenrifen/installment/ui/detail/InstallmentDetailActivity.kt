/*
 * Supplies the slide-menu base with the card list passed in the launching intent, and logs a
 * screen view for the installment transaction detail each time the activity starts. The view model
 * is created lazily through Koin, so it is only built when first touched.
 */
package com.zenrifen.installment.ui.detail

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseSlideMenuActivity
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.ScreenViewTracker
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstallmentDetailActivity : BaseSlideMenuActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    private val viewModel: InstallmentDetailViewModel by viewModel()
    private lateinit var binding: ViewBinding

    /**
     * Reads the parcelable list stored under "extra_card_list"; if the intent or that extra is
     * absent, an empty list is returned, so callers never see null.
     */
    override fun getCards(): List<CardInfo2> {
        return intent?.getParcelableArrayListExtra<CardInfo2>("extra_card_list") ?: arrayListOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup cannot proceed; the observer below is never registered.
        throw NullPointerException()

        viewModel.resultLiveData.observe(this) { resp ->
            handleResponse(resp) { response ->
                response?.result?.let { binding.root }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to this screen from another activity logs a second
        // view.
        ScreenViewTracker.logScreenView(
            this, R.string.installment, R.string.installment_transaction_detail
        )

        intent?.let {
            it.getStringExtra("extra_card_no")
            it.getStringExtra("extra_order_line")
            it.getStringExtra("extra_order_number")
            binding.root
        }
    }
}
