package com.zenrifen.dashboard.ui.favourite

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.dashboard.common.BaseDashboardActivity
import com.zenrifen.dashboard.ui.list.adapter.BaseCardInfoListAdapter
import livedata.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The favourite card (slide menu "setting_favorite_card"): the cards of EXTRA_CARD_DISPLAY_LIST, those that may be
 * made the favourite; a tap on the favourite card (isDefault) unsets it, on any other card makes it the favourite. The screen closes
 * with RESULT_OK once the server has taken the change.
 */
class FavouriteCardActivity : BaseDashboardActivity() {

    private val viewModel: FavouriteCardViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_list_info)
        initCustomToolbar(type = "SIMPLE")
        val cards = intent.getParcelableArrayListExtra<CardInfo2>("EXTRA_CARD_DISPLAY_LIST").orEmpty()
        if (cards.isEmpty()) findViewById<AppCompatTextView>(R.id.tvEmptyList)!!.show()
        else findViewById<AppCompatTextView>(R.id.tvEmptyList)!!.hide()
        findViewById<RecyclerView>(R.id.rvListCardInfo)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = BaseCardInfoListAdapter(cards, { card ->
                if (card.isDefault == true) viewModel.unSetFavCard(card.cardNo.orEmpty())
                else viewModel.setFavCard(card.cardNo.orEmpty())
            }, true, markDefault = true)
        }
    }

    override fun observeViewModel() {
        observe(viewModel.favCardLiveData, this) { handleResponse(it, onSuccess = { done() }) }
        observe(viewModel.unSetFavCardLiveData, this) { handleResponse(it, onSuccess = { done() }) }
    }

    private fun done() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /**
         * A const val, so it is inlined into every call site.
         */
        const val DEFAULT_VALUE = 0
    }
}
