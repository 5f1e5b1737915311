/*
 * Shows cards passed in the launching intent, lets the user pick one and hands it back as the
 * activity result. onCreate reads the extras, sorts the cards so that non-virtual ones come first,
 * and shows either the list or an empty-state dialog. For cash withdrawal it also starts an
 * availability request. observeViewModel turns a failed availability result into a dialog whose
 * button leaves through onBackPressed. A pick finishes with RESULT_OK; leaving any other way
 * finishes with RESULT_CANCELED.
 */
package com.zenrifen.dashboard.ui.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.card.CardInfo2
import app.navigation2.ShareNavigator
import com.zenrifen.apilayer.repository.cw.GetCWAvailableRequest
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import livedata.observe
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.dashboard.common.BaseCardListInfoActivity
import com.zenrifen.dashboard.ui.list.adapter.BaseCardInfoListAdapter
import com.zenrifen.networks.model.Response
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardListInfoActivity : BaseCardListInfoActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Null until the user taps a card; setActivityResult sends whatever it holds at that moment.
     */
    private var card: CardInfo2? = null
    /**
     * Replaced in onCreate by the intent extra, which is null when that extra is missing. The let
     * block is then skipped, so no adapter is set and neither view is toggled.
     */
    private var cardListDisplay: ArrayList<CardInfo2>? = ArrayList()
    private var targetClassName: String? = null
    private var isCashWithdrawal: Boolean = false

    private val viewModel: CardListInfoViewModel by viewModel()
    private val dashboardRouter: ShareNavigator by inject()

    override fun onToolbarHomePressed() = dashboardRouter.shareText(this, null)
    override fun onBackPressed() {
        // The caller gets no selected card whenever the user leaves by back, including from the
        // error dialogs.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_card_list_info)
        val tvEmptyList = findViewById<AppCompatTextView>(R.id.tvEmptyList)!!
        val rvListCardInfo = findViewById<RecyclerView>(R.id.rvListCardInfo)!!
        val setToolbarText = getIntent().getStringExtra("EXTRA_TOOLBAR_TEXT")
        this.setupToolbar(setToolbarText.orEmpty(), "SIMPLE")


        cardListDisplay = getIntent().getParcelableArrayListExtra("EXTRA_CARD_LIST")

        targetClassName = getIntent().getStringExtra("extra_target_activity")
        isCashWithdrawal = intent.getBooleanExtra("EXTRA_CARD_LIST_IS_CASH_WITHDRAWAL", false)
        cardListDisplay?.let { cardList ->
            val sortedCardList = cardList.sortedBy { wrapper ->
                wrapper.isVirtual
            }

            if (sortedCardList.isEmpty()) {
                tvEmptyList.show()
                rvListCardInfo.hide()

                // No eligible card: tell the user and leave the screen
                val errorHandling = CustomDialog.newInstance {
                    positiveText = getString(R.string.RGST_007)
                }
                errorHandling.positiveListener = {
                    onBackPressed()
                }
                errorHandling.show(supportFragmentManager, "")
            } else {
                tvEmptyList.hide()
                rvListCardInfo.show()
            }
            // An adapter is set even for an empty list, so the RecyclerView always has one once a
            // list extra exists.
            val adapter = BaseCardInfoListAdapter(
                sortedCardList,
                { selectedCard ->
                    card = selectedCard
                    setActivityResult()
                },
                intent?.getBooleanExtra("EXTRA_HIDE_CARD_LIST_BLOCK_LABEL", false) == true
            )
            rvListCardInfo.apply {
                setLayoutManager(LinearLayoutManager(context))
                setAdapter(adapter)
                setHasFixedSize(true)
            }
        }
        if (isCashWithdrawal) {
            // The loading state is posted before the request starts. The handler passed to the use
            // case is given the view model so it can post the outcome.
            viewModel.cashWithdrawalAvailableResult.value = Response.Loading
            viewModel.getCWAvailableUseCase.invoke(GetCWAvailableRequest(), result = CashWithdrawalAvailableHandler(viewModel))
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            // When a verify succeeds, the currently held card is returned and the screen closes.
            observe(verifyLimitBlockCardResult, this@CardListInfoActivity) {
                handleResponse(
                    it,
                    onSuccess = { setActivityResult() }
                )
            }
            observe(cashWithdrawalAvailableResult, this@CardListInfoActivity) {
                handleResponse(
                    it,
                    onSuccess = { },
                    onError = { failure -> showErrorAlert(failure.failure.message.orEmpty()); true }
                )
            }
        }
    }

    // Returns the selected card to the caller
    private fun setActivityResult() {
        setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_CARD_LIST_SELECTED", card))
        // setResult must come before finish so the result reaches the caller.
        finish()
    }

    private fun showErrorAlert(message: String) {
        val errorDialog = CustomDialog.newInstance {
            this.messageText = message
            positiveText = getString(R.string.RGST_007)
        }
        errorDialog.positiveListener = {
            onBackPressed()
        }
        errorDialog.show(supportFragmentManager, "")
    }
}
