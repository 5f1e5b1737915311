/*
 * Shows the cards eligible for prepaid top-up in a card slider and keeps selectedCard in step with
 * the visible slide. It also reacts to the account inquiry result from TopUpInputViewModel.
 * setUpViews filters the intent's card list, builds one slider item per card in the same order,
 * and picks the first page from the preselected card. observeViewModel either offers to open or
 * install another app when the inquiry fails, or opens TopUpInputActivity with the selected card
 * and the receiver details.
 */
package com.zenrifen.topup.ui

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.extension.AppLauncher
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.topup.common.BaseTopUpActivity
import com.zenrifen.topup.ui.input.TopUpInputActivity
import com.zenrifen.topup.ui.input.TopUpInputViewModel
import databinding.ActivityTopUpBinding
import kotlin.jvm.internal.Ref
import com.zenrifen.core.util.FormatUtils
import topup.model.MemberReceiverDisplay
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.model.slider.CardSliderDisplay
import extensions.observeChanges

class TopUpActivity : BaseTopUpActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    internal val viewModel: TopUpInputViewModel by viewModel()

    var selectedCard: CardInfo2? = null
    var filteredCards: ArrayList<CardInfo2>? = null
    private var wasTopUpMutable = ArrayList<CardInfo2>()


    /**
     * The binding is declared as a plain ViewBinding, so each use below casts it to
     * ActivityTopUpBinding.
     */
    override fun getViewBinding(): ViewBinding =
        ActivityTopUpBinding.inflate(layoutInflater)

    override fun setUpViews() {
        super.setUpViews()
        initCustomToolbar(type = "SIMPLE")

        // A card is listed only if hasPrepaidTopUp is exactly true (null is excluded).
        // Without the extra, filteredCards stays null and the slider block
        // is skipped.
        filteredCards = intent.getParcelableArrayListExtra<CardInfo2>("EXTRA_CARD_LIST")
            ?.filterTo(ArrayList()) { it.hasPrepaidTopUp == true }

        intent.getParcelableExtra<CardInfo2>("EXTRA_CARD_LIST_SELECTED")?.let {
            selectedCard = it
            // Once read, the extra is removed from this activity's intent, so later reads of the
            // intent no longer see that preselection.
            intent.removeExtra("EXTRA_CARD_LIST_SELECTED")
        }

        filteredCards?.let { rawList ->
            val cardLayout = (binding as ActivityTopUpBinding).cardLayout
            // Items are built in the same order as rawList, so a slider index also indexes rawList
            // further down.
            val items = rawList.map {
                CardSliderDisplay(
                    cardImage = it.imageUrl,
                    cardNoDecrypt = it.cardNoDecrypt,
                    cardName = it.cardName,
                    cardNumber = it.cardNumber,
                    cardExitType = it.productType,
                    cardAvailableBalance = it.availableBalance,
                    cardAvailableBalanceDisplay = FormatUtils.formatAmount(it.availableBalance.orEmpty()),
                    cardInstallment = it.detail?.amount?.toString(),
                    cardFullPayment = it.fullPayAmount,
                    isFirstDrawdown = it.cardDetail?.firstDrawdownDate != null,
                    dueDate = it.cardDetail?.dueDate,
                )
            }
            cardLayout.setItem(list = items)

            // An unmatched selection falls back to the first listed card
            val selectedItem = cardLayout.cardList
                .firstOrNull { cardInfo -> cardInfo.cardNoDecrypt == selectedCard?.cardNoDecrypt }
            // indexOf returns -1 when selectedItem is null or not in items. For example, a match
            // on the third card gives 2, and no match gives -1, which falls back to 0.
            val selectedIndex = items.indexOf(selectedItem).takeIf { it >= 0 } ?: DEFAULT_INDEX
            cardLayout.setCurrentPage(selectedIndex)
            // selectedCard is replaced by the filtered card at the chosen page. It becomes null if
            // the filtered list is empty.
            selectedCard = rawList.getOrNull(selectedIndex)
        }

        (binding as ActivityTopUpBinding).cardLayout.apply {
            setPointLabel(R.string.TUMI_003)
            // Runs on each card change but acts only when the card number differs. It looks up the
            // full CardInfo2 by cardNoDecrypt, so a slide with no matching filtered card leaves
            // selectedCard null.
            onCardChangeListener = {
                if (it.cardNoDecrypt != selectedCard?.cardNoDecrypt) {
                    wasTopUpMutable = ArrayList()
                    selectedCard = filteredCards?.find { card -> card.cardNoDecrypt == it.cardNoDecrypt }
                }
            }
        }

        // The touch slop, in pixels for this view's context, is passed to the touch listener as
        // viewSize.
        val viewSize = android.view.ViewConfiguration.get((binding as ActivityTopUpBinding).llTopUp.root.context).scaledTouchSlop
        val dY = Ref.FloatRef()
        (binding as ActivityTopUpBinding).llTopUp.root.apply {
            // Inside apply, isClickable refers to the llTopUp root view. dY and startY are mutable
            // float holders handed to the listener.
            val startY = Ref.FloatRef().also { isClickable = true }
            setOnTouchListener(TapToConfirmListener(dY, startY, viewSize, this, this@TopUpActivity))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.accountInquiryLiveData.observeChanges(this) {
            this.handleResponse(
                response = it,
                onError = {
                    ErrorBottomSheet(
                        title = getString(R.string.TUMI_005),
                        subTitle = getString(R.string.TUMI_006),
                        banner = R.drawable.maai_user_non_existed_banner,
                        positiveText = getString(R.string.TUMI_007),
                        negativeText = getString(R.string.TUMI_008),
                        positiveListener = {
                            val isInstalled = try {
                                // getPackageInfo throws when the package is not installed, and the
                                // catch turns that into false.
                                packageManager.getPackageInfo("com.example.rewardsapp", 0)
                                true
                            } catch (e: Exception) { false }

                            if (isInstalled) {
                                packageManager.getLaunchIntentForPackage("com.example.rewardsapp")?.let {
                                    it.setPackage(null)
                                    startActivity(it)
                                }
                            } else {
                                // When the package is absent, the user is sent to the store
                                // listing for it instead.
                                AppLauncher.openStore(this@TopUpActivity, "com.example.rewardsapp")
                            }
                        },
                        negativeListener = {
                            finish()
                        },
                    ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
                    true
                },
                onSuccess = { data ->
                    val memberReceiverDisplay = MemberReceiverDisplay(
                        accountNumber = data?.accountNo.orEmpty(),
                        displayAccount = "**** ${data?.accountNo?.takeLast(4)}",
                        creditSegments = data?.creditSegment?.map { segment -> segment } ?: emptyList(),
                        topUpFee = data?.topupFee,
                        topUpVat = data?.topupVat,
                    )

                    val topUpInputIntent = Intent(this@TopUpActivity, TopUpInputActivity::class.java)
                    topUpInputIntent.putExtra("EXTRA_CARD_LIST_SELECTED", selectedCard)
                    topUpInputIntent.putExtra("EXTRA_RECEIVER", memberReceiverDisplay)
                    startActivity(topUpInputIntent)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
