/*
 * Shows a card's reward points: a summary for one reward program, its point statements, and ways
 * to switch program or view expiring points. Loading runs in two steps: onResume or onPrefsReady
 * calls loadPointsInfo, whose result in pointsInfoResult shows the first reward and then starts
 * the history request into pointsHistoryResult. The history observer flattens every statement into
 * pointStatements and displays those matching selectedRewardCode. showReward sets that code and
 * filters the stored list again, so the list still matches the shown reward whichever of the two
 * finishes last. Touch listeners built in showReward open the program selector or the
 * expiring-points screen.
 */
package com.zenrifen.cardinfo.ui.points

import android.view.ViewConfiguration
import app.card.CardInfo2 as CardInfo
import com.google.gson.Gson
import com.zenrifen.apilayer.repository.card.CardPointsInfoRequest
import com.zenrifen.apilayer.repository.card.PointsStatement
import com.zenrifen.apilayer.repository.card.Rewards
import com.zenrifen.app.R
import com.zenrifen.cardinfo.adapter.PointsStatementAdapter
import com.zenrifen.cardinfo.base.AbstractCardInfoFragment
import com.zenrifen.cardinfo.ui.NewCardInfoFragment
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.ui.CommonSelectorBottomSheetFragment
import com.zenrifen.core.util.FormatUtils
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.networks.model.Response
import databinding.FragmentCardInfoPointsBinding
import extensions.observeLiveData as observeData
import app.model.slider.ListItem
import kotlin.jvm.internal.Ref.FloatRef
import app.mapper.pointsStatementListType as STATEMENT_TYPE_TOKEN
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardInfoPointsFragment : AbstractCardInfoFragment<FragmentCardInfoPointsBinding>() {
    private val viewModel by viewModel<CardInfoPointsViewModel>()

    private val pointStatementAdapter by lazy {
        PointsStatementAdapter(resources)
    }

    /**
     * Rewards from the last points-info result; null when the response carried none, which makes
     * showReward hide the change-program icon.
     */
    private var rewardsList: List<Rewards>? = emptyList()
    /**
     * Every statement from the last history load across all rewards, unfiltered; showReward
     * filters it on each switch. It is empty until history first arrives, so a reward shown before
     * that falls back to the empty state until the history observer refills the list.
     */
    private var pointStatements = emptyList<PointsStatement>()
    /**
     * Code of the reward on screen, written only by showReward and read by the history observer to
     * filter; while null the observer shows all statements.
     */
    private var selectedRewardCode: String? = null

    override fun observeViewModel() {
        viewModel.pointsInfoResult.observeData(this) { response ->
            handleFragmentResponse(
                response, onLoading = { isLoading ->
                    if (isLoading) {
                        // The points group is hidden while info loads and is shown again only in
                        // the success branch.
                        binding.progressBar.show()
                        binding.grAllPointsData.hide()
                    } else {
                        binding.progressBar.hide()
                    }
                }, onSuccess = { result ->
                    result?.let {
                        binding.grAllPointsData.show()
                        rewardsList = it.rewardsList
                        // Only the first reward is shown on load; the others are reached through
                        // the selector.
                        rewardsList?.firstOrNull()?.let { first ->
                            showReward(first)
                        }
                    }
                    val currentCard = (parentFragment as? NewCardInfoFragment)?.selectedCard
                    currentCard?.cardId?.let { cardId ->
                        val request = CardPointsInfoRequest(
                            cardNo = currentCard.cardNumber ?: "",
                            productId = currentCard.productId.orEmpty()
                        )
                        // The history request runs only after info succeeds, takes its card from
                        // the parent NewCardInfoFragment, and is skipped when that card has no
                        // cardId; Loading is posted first so the history spinner's loading branch
                        // can run before a result is published.
                        viewModel.pointsHistoryResult.postValue(Response.Loading)
                        viewModel.getCardPointsHistoryUseCase(request, result = PointsHistoryResultHandler(viewModel.pointsHistoryResult))
                    }
                })
        }
        viewModel.pointsHistoryResult.observeData(this) { response ->
            handleFragmentResponse(response, onLoading = { isLoading ->
                if (isLoading) {
                    binding.historyProgressBar.show()
                } else {
                    binding.historyProgressBar.hide()
                }
            }, onSuccess = { result ->
                result?.let { historyResponse ->
                    val allHistoryPoint = arrayListOf<PointsStatement>()
                    // Each history entry is a JSON object keyed by reward code, each key holding
                    // an array of statements. Example: {"R1":[{"code":"U5",...}]} yields a
                    // PointsStatement with code R1 and usageCode U5, so the reward key replaces
                    // the item's own code, which moves to usageCode.
                    historyResponse.pointHistoryList?.forEach { historyObject ->
                        historyObject.keySet().forEach { key ->
                            val elementValue = historyObject[key]
                            val pointStatements: List<PointsStatement> =
                                Gson().fromJson(elementValue, STATEMENT_TYPE_TOKEN)
                            if (pointStatements.isNotEmpty()) {
                                allHistoryPoint += pointStatements.map {
                                    PointsStatement(
                                        code = key,
                                        point = it.point,
                                        sourceMerchantName = it.sourceMerchantName,
                                        transactionTime = it.transactionTime,
                                        usageCode = it.code
                                    )
                                }
                            }
                        }
                    }
                    // Before any reward is shown the full list is displayed; afterwards only
                    // statements whose code equals the selected reward code.
                    val listFilter = if (selectedRewardCode != null) {
                        allHistoryPoint.filter {
                            it.code == selectedRewardCode
                        }
                    } else allHistoryPoint
                    // The unfiltered list is stored, not listFilter, and also when the shown reward
                    // has no statements, so a later reward switch can find its own statements.
                    pointStatements = allHistoryPoint
                    if (listFilter.isNotEmpty()) {
                        pointStatementAdapter.submitList(listFilter)
                        binding.emptyView.hide()
                        binding.rcvPointStatements.show()
                    } else {
                        showEmptyState()
                    }
                }
            })
        }
    }

    override fun onPrepareViews() {
        binding.rcvPointStatements.layoutManager =
            WrapContentLinearLayoutManager(requireContext())
        binding.rcvPointStatements.adapter = pointStatementAdapter
    }

    override fun createBinding(): FragmentCardInfoPointsBinding {
        return FragmentCardInfoPointsBinding.inflate(layoutInflater)
    }

    /**
     * Skipped when the fragment is not added, since loadPointsInfo writes to binding.
     */
    override fun onPrefsReady(card: CardInfo) {
        if (isAdded) {
            loadPointsInfo(card)
        }
    }

    private fun loadPointsInfo(card: CardInfo?) {
        // True only when activated is explicitly false; a null card or null flag takes the load
        // branch, which then does nothing for a null card or a missing cardId.
        val cardActivated = card?.activated == false
        if (cardActivated) {
            binding.needActivateView.show()
            binding.grAllPointsData.hide()
        } else {
            binding.needActivateView.hide()
            card?.cardId?.let { cardId ->
                val request = CardPointsInfoRequest(
                    cardNo = card.cardNumber ?: "",
                    productId = card.productId.orEmpty()
                )
                // Loading is posted before the call so observers see a loading state first; the
                // handler is given the same LiveData to publish the result into.
                viewModel.pointsInfoResult.postValue(Response.Loading)
                viewModel.getCardPointsInfoUseCase(request, result = PointsInfoResultHandler(viewModel.pointsInfoResult))
            }
        }
    }

    /**
     * Clears the adapter too, so it keeps nothing from the previously shown reward.
     */
    private fun showEmptyState() {
        pointStatementAdapter.submitList(emptyList())
        binding.rcvPointStatements.hide()
        binding.emptyView.show()
    }

    private fun showReward(data: Rewards) {
        // Example: "1500" parses and goes through formatInteger; "12.5" or "3000000000" fail
        // toIntOrNull and are shown as the raw string; null is shown as "0".
        val sumPointInteger = data.sumPoint?.toIntOrNull()
        val sumPoint = if (data.sumPoint != null && sumPointInteger != null) {
            FormatUtils.formatInteger(sumPointInteger)
        } else {
            data.sumPoint ?: "0"
        }
        binding.tvRewardName.text = data.name ?: "N/A"
        binding.tvSummaryPoint.text = sumPoint
        // Stored before filtering so a history result arriving later applies the same filter.
        selectedRewardCode = data.code
        // Filters the cached history, which may still be empty or from the previous load; the
        // history observer refilters when its result arrives.
        val listFilter = pointStatements.filter {
            it.code == data.code
        }
        if (listFilter.isNotEmpty()) {
            pointStatementAdapter.submitList(listFilter)
            binding.emptyView.hide()
            binding.rcvPointStatements.show()
        } else {
            showEmptyState()
        }
        // Listeners are rebuilt on every call so they capture this reward as the one marked in the
        // selector. With one reward or none only the icon is hidden; an earlier name listener
        // stays attached, but RewardNameTouchListener checks the icon's visibility, so it opens
        // nothing.
        rewardsList?.let { list ->
            if (list.size > 1) {
                binding.tvRewardName.apply {
                    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                    // Each view gets its own pair of holders, written by its listener on DOWN and
                    // read on MOVE and UP.
                    val startX = FloatRef()
                    val startY = FloatRef()
                    // Makes the framework drop touches delivered while another window covers this
                    // one; the listener also checks the obscured flag on UP.
                    filterTouchesWhenObscured = true
                    setOnTouchListener(
                        RewardNameTouchListener(
                            startX = startX,
                            startY = startY,
                            touchSlop = touchSlop,
                            target = this,
                            fragment = this@CardInfoPointsFragment,
                            rewardList = list,
                            selectedReward = data,
                        )
                    )
                }
                binding.ivChangeRewardProgram.show()
                binding.ivChangeRewardProgram.apply {
                    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                    val startX = FloatRef()
                    val startY = FloatRef()
                    filterTouchesWhenObscured = true
                    setOnTouchListener(
                        RewardChangeTouchListener(
                            startX = startX,
                            startY = startY,
                            touchSlop = touchSlop,
                            target = this,
                            fragment = this@CardInfoPointsFragment,
                            rewardList = list,
                            selectedReward = data,
                        )
                    )
                }
            } else {
                binding.ivChangeRewardProgram.hide()
            }
        } ?: binding.ivChangeRewardProgram.hide()
        // The expiring-points group is shown only when this reward has a non-empty pointList, and
        // its listener receives that list.
        if (data.pointList.isNullOrEmpty()) {
            binding.grExpirePoints.hide()
        } else {
            binding.grExpirePoints.hide()
            binding.grExpirePoints.show()
            data.pointList?.let { pointList ->
                binding.expirePointsView.apply {
                    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                    val startX = FloatRef()
                    val startY = FloatRef()
                    filterTouchesWhenObscured = true
                    setOnTouchListener(
                        ExpirePointsTouchListener(
                            startX = startX,
                            startY = startY,
                            touchSlop = touchSlop,
                            target = this,
                            fragment = this@CardInfoPointsFragment,
                            expireList = pointList
                        )
                    )
                }
            }
        }
        // The received-points group is hidden for every reward.
        binding.grPointReceived.hide()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume from the parent's selected card; requireParentFragment throws
        // without a parent, and a parent of another type gives null, so loadPointsInfo only hides
        // needActivateView.
        val currentCard = (requireParentFragment() as? NewCardInfoFragment)?.selectedCard
        loadPointsInfo(card = currentCard)
    }

    companion object {
        /**
         * Lists every reward in a bottom sheet and shows the picked one. The Rewards object itself
         * is the item payload and is cast back on selection; an item whose payload is not a
         * Rewards is ignored.
         */
        fun showListPointSelectBottomSheet(
            fragment: CardInfoPointsFragment, rewardsList: List<Rewards>, showingRewards: Rewards
        ) {
            val bottomSheetTitle = fragment.getString(R.string.PTRN_006)
            // Item ids fall back to an empty string; the current reward is marked by name, so
            // every reward sharing that name is marked.
            val items = rewardsList.map { rewards ->
                ListItem(
                    payload = rewards, id = rewards.code ?: "",
                    title = rewards.name ?: "", selected = rewards.name == showingRewards.name
                )
            }
            CommonSelectorBottomSheetFragment(bottomSheetTitle, items, { selected ->
                val selectedRewards = selected.payload as? Rewards ?: return@CommonSelectorBottomSheetFragment
                fragment.showReward(selectedRewards)
            }).show(fragment.parentFragmentManager, "CommonSelectorBottomSheetFragment.kt")
        }

        const val INITIAL_INDEX = 0
    }
}
