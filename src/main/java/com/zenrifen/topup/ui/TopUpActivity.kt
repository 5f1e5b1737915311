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
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.v_2
import topup.model.MemberReceiverDisplay
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.model.slider.CardSliderDisplay
import util.observeChanges

/**
 * Shows top-up eligible cards in a slider and, on a successful account inquiry, opens
 * TopUpInputActivity for the selected card.
 */
class TopUpActivity : BaseTopUpActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel: TopUpInputViewModel by viewModel()

    var selectedCard: CardInfo2? = null
    var filteredCards: ArrayList<CardInfo2>? = null
    /**
     * Replaced with an empty list whenever the slider moves to a different card.
     */
    private var wasTopUpMutable = ArrayList<CardInfo2>()


    override fun getViewBinding(): ViewBinding =
        ActivityTopUpBinding.inflate(layoutInflater)

    override fun setUpViews() {
        super.setUpViews()
        initCustomToolbar(toolbarType = "SIMPLE")

        // A card is listed only if isTopUpAllowed is exactly true (null is excluded) and
        // isTopUpEnabled holds. Without the extra, filteredCards stays null and the slider block
        // is skipped.
        filteredCards = intent.getParcelableArrayListExtra<CardInfo2>("EXTRA_CARD_LIST")
            ?.filterTo(ArrayList()) { it.isTopUpAllowed == true && it.isTopUpEnabled }

        intent.getParcelableExtra<CardInfo2>("EXTRA_CARD_LIST_SELECTED")?.let {
            selectedCard = it
            // The extra is consumed, so a repeated setUpViews on the same intent keeps the current
            // selectedCard instead of resetting it.
            intent.removeExtra("EXTRA_CARD_LIST_SELECTED")
        }

        filteredCards?.let { rawList ->
            val cardLayout = (binding as ActivityTopUpBinding).cardLayout
            val items = rawList.map {
                CardSliderDisplay(
                    imageUrl = it.cardImage,
                    id = it.cardNoDecrypt,
                    cardName = it.cardName,
                    cardNumber = it.cardNumber,
                    exitCard = it.cardExitType,
                    cardAvailableBalance = it.cardAvailableBalance,
                    cardAvailableBalanceDisplay = v_2.z(it.cardAvailableBalance),
                    originalAmount = " ",
                    balanceWithFee = "",
                    cardInstallment = it.cardInstallment,
                    cardFullPayment = it.cardFullPayment,
                    isFirstDrawdown = it.cardDetail?.firstDrawdownDate != null,
                    dueDate = it.cardDetail?.dueDate,
                    isChild = false,
                    displayFull = true,
                )
            }
            // Slider ids are cardNoDecrypt, the key used below to match the selection and page
            // changes.
            cardLayout.setItem(card = items)

            // An unmatched selection gives indexOf(null), i.e. -1
            val selectedItem = cardLayout.getCardList()
                .firstOrNull { cardInfo -> cardInfo.id == selectedCard?.cardNoDecrypt }
            cardLayout.setCurrentPage(items.indexOf(selectedItem))
        }

        (binding as ActivityTopUpBinding).cardLayout.apply {
            setPointLabel(R.string.TUMI_003)
            onCardChangeListener = {
                if (it.id != selectedCard?.cardNoDecrypt) {
                    wasTopUpMutable = ArrayList()
                    selectedCard = filteredCards?.find { card -> card.cardNoDecrypt == it.id }
                }
            }
        }

        val viewSize = androidx.activity.result.a_2.c((binding as ActivityTopUpBinding).llTopUp.root)
        val dY = Ref.FloatRef()
        (binding as ActivityTopUpBinding).llTopUp.root.apply {
            val startY = android.support.v4.media.a_2.x(this, true)
            setOnTouchListener(TapToConfirmListener(dY, startY, viewSize, this, this@TopUpActivity))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.accountInquiryLiveData.observeChanges(this) {
            this.handleResponse(
                response = it,
                beforeEach = {
                    ErrorBottomSheet(
                        title = getString(R.string.TUMI_005),
                        message = getString(R.string.TUMI_006),
                        drawable = R.drawable.maai_user_non_existed_banner,
                        primaryButtonLabel = getString(R.string.TUMI_007),
                        secondaryButtonLabel = getString(R.string.TUMI_008),
                        primaryActionClick = {
                            val isInstalled = try {
                                // getPackageInfo throws when the package is absent, so the catch
                                // serves as the install check. Any other exception also counts as
                                // not installed.
                                packageManager.getPackageInfo("com.example.rewardsapp", 0)
                                true
                            } catch (e: Exception) { false }

                            if (isInstalled) {
                                packageManager.getLaunchIntentForPackage("com.example.rewardsapp")?.let {
                                    it.setPackage(null)
                                    startActivity(it)
                                }
                            } else {
                                // Not installed: opens the store listing for the same package.
                                AppLauncher.openStore(this@TopUpActivity, "com.example.rewardsapp")
                            }
                        },
                        secondaryActionClick = {
                            finish()
                        },
                    ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
                    true
                },
                onSuccess = { data ->
                    val memberReceiverDisplay = MemberReceiverDisplay(
                        accountNo = data?.accountNo.orEmpty(),
                        maskAccountNo = "**** ${data?.accountNo?.L2()}",
                        creditSegment = data?.creditSegment?.map { segment -> segment } ?: emptyList(),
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
