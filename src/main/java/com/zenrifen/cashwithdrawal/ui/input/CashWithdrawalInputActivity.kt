/*
 * Shows a withdrawal from a card to an account, reading the card, account and optional withdrawal
 * info from intent extras and filling the header views from them. It then fills a paging adapter,
 * linked to a tab bar: only a confirm page when withdrawal info is given, otherwise a full-amount
 * input page plus an installment page when the card qualifies. Every touch first passes through
 * outside-touch focus clearing. Each start logs a screen_view analytics event.
 */
package com.zenrifen.cashwithdrawal.ui.input

import android.os.Bundle
import android.view.MotionEvent
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrifen.app.R
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalActivity
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalFragment
import com.zenrifen.cashwithdrawal.databinding.ActivityCashWithDrawalInputBinding
import com.zenrifen.cashwithdrawal.ui.confirm.CashWithdrawalConfirmFragment
import com.zenrifen.cashwithdrawal.ui.landing.AccountDisplayModel
import app.card.CardInfo2 as CardListDisplay
import com.zenrifen.core.util.loadImage as loadBankLogo
import com.zenrifen.core.extension.maskedCardNumber as toPrivacyNo
import com.zenrifen.core.extension.clearFocusOnOutsideTouch
import com.zenrifen.core.util.AnalyticsHelper as AnalyticsManager
import com.zenrifen.core.util.hide as gone
import com.zenrifen.core.util.loadImage as loadCardArtwork
import com.zenrifen.core.util.show as visible

class CashWithdrawalInputActivity : BaseCashWithdrawalActivity<ActivityCashWithDrawalInputBinding>() {

    /**
     * Activity parameters
     */
    private lateinit var fromCard: CardListDisplay
    private lateinit var toAccount: AccountDisplayModel
    /**
     * Nullable on purpose: whether the intent carries withdrawal info decides between the
     * confirm-only page list and the input pages.
     */
    private var cashWithdrawInfo: CashWithdrawalInfo? = null

    /**
     * Lazy, so the tab configuration strategy and setUpViews share one adapter instance.
     */
    private val pageAdapter: SimplePager2Adapter<BaseCashWithdrawalFragment<*>> by lazy { SimplePager2Adapter(this) }
    /**
     * Each page fragment is built lazily once per activity instance, and its inputType tag is set
     * at creation. A second setUpViews call would reuse the same instances rather than create new
     * ones.
     */
    private val fullInputFragment: CashWithdrawalInputFragment by lazy {
        CashWithdrawalInputFragment.Full().apply {
            this.inputType = "FULL"
        }
    }
    private val installmentInputFragment: CashWithdrawalInputFragment by lazy {
        CashWithdrawalInputFragment.Installment().apply {
            this.inputType = "INSTALLMENT"
        }
    }
    private val confirmFragment: CashWithdrawalConfirmFragment by lazy { CashWithdrawalConfirmFragment() }

    /**
     * Tab mediator
     */
    private val tabMediatorConfig =
        TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = pageAdapter.getPageTitle(position)
        }

    override fun setUpViews() {

        // Customize toolbar title
        val toolbarTitle = getString(R.string.CWL_001)
        initCustomToolbar(toolbarTitle, "SIMPLE")

        // Get parameters
        fromCard = intent?.getParcelableExtra(EXTRA_SELECTED_CARD)
            ?: throw IllegalArgumentException(
                "argument formCard cannot be null"
            )
        // Card and account are required: a missing extra throws IllegalArgumentException before
        // any view is filled. The withdrawal info read next may be absent.
        toAccount = intent?.getParcelableExtra(EXTRA_SELECTED_ACCOUNT)
            ?: throw IllegalArgumentException(
                "argument toAccount cannot be null"
            )
        cashWithdrawInfo =
            intent?.getParcelableExtra(EXTRA_CASH_WITHDRAW_INFO)

        // Load data to views
        // From data
        binding
            .ivArtworkFrom
            .loadCardArtwork(fromCard.artworkUrl)
        binding
            .tvFromCardName
            .text = fromCard.cardName
        // To Data
        binding
            .ivArtworkTo.loadBankLogo(toAccount.imageInfo?.imgUrl)
        // Only the exact value "SA" selects the first label; any other account type, null
        // included, falls to the second.
        if (toAccount.accountType == "SA")
            binding
                .tvToBankName
                .text = getString(R.string.CWL_097)
        else
            binding
                .tvToBankName
                .text = getString(R.string.CWL_098)

        // Both numbers go through the masking extension, so full card and account numbers are
        // never put on screen here.
        binding
            .tvAccountNo
            .text = toAccount.accountNo.toPrivacyNo()
        binding
            .tvCardNo
            .text = fromCard.cardNo.toPrivacyNo()

        // Setting up view-pager
        binding.vpCashWithDrawlInput.currentItem =
            INITIAL_PAGE
        binding.vpCashWithDrawlInput.adapter = pageAdapter
        // Swiping is turned off, so pages change only through the tab bar or code.
        binding.vpCashWithDrawlInput.isUserInputEnabled = false

        // Link view-pager with tab
        TabLayoutMediator(
            binding.tabCashWithDrawl,
            binding.vpCashWithDrawlInput, tabMediatorConfig
        ).attach()

        // Setting tab
        if (fromCard.cardType == "proud")
            // A null installmentAvailable is treated as false, so the tab bar stays hidden
            // unless the card type is "proud" and installments are explicitly available.
            if (fromCard.installmentAvailable == true)
                binding.tabCashWithDrawl.visible()
            else
                binding.tabCashWithDrawl.gone()
        else
            binding.tabCashWithDrawl.gone()

        // Copied to a local val so the null check smart-casts; the property itself is a mutable
        // var.
        val info = cashWithdrawInfo
        val fragmentList = if (info != null) {
            // With withdrawal info given, only the confirm fragment is shown.
            binding.tabCashWithDrawl.gone()
            // The confirm fragment receives the info plus the same card and account, and is the
            // single page.
            listOf<BaseCashWithdrawalFragment<*>>(
                confirmFragment.apply {
                    this.cashWithdrawInfo = info
                    this.fromCard = this@CashWithdrawalInputActivity.fromCard
                    this.toAccount = this@CashWithdrawalInputActivity.toAccount
                }
            )
        } else {
            // The full-amount page is always first. The installment page is added second under the
            // same "proud" and installmentAvailable == true test that shows the tab bar. As a
            // result, the tabs are visible exactly when two pages exist. For example, a "proud"
            // card with installmentAvailable null gets one page and no tabs.
            mutableListOf<BaseCashWithdrawalFragment<*>>().apply {
                fullInputFragment.apply {
                    this.fromCard = this@CashWithdrawalInputActivity.fromCard
                    this.toAccount = this@CashWithdrawalInputActivity.toAccount
                }.also { add(it) }
                if (fromCard.cardType == "proud")
                    if (fromCard.installmentAvailable == true) {
                        installmentInputFragment.apply {
                            this.fromCard = this@CashWithdrawalInputActivity.fromCard
                            this.toAccount = this@CashWithdrawalInputActivity.toAccount
                        }.also { add(it) }
                    }
            }
        }

        // Set data
        pageAdapter.fragments = fragmentList
        // The list is replaced wholesale, so notifyDataSetChanged is what makes the pager and
        // mediator pick up the new pages.
        pageAdapter.notifyDataSetChanged()
    }

    /**
     * Inflate view-binding
     */
    override fun getViewBinding(): ActivityCashWithDrawalInputBinding =
        ActivityCashWithDrawalInputBinding.inflate(layoutInflater)

    /**
     * Passes every touch to the form delegate before normal dispatch
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The outside-touch focus handling sees every touch first; it cannot consume the event.
        clearFocusOnOutsideTouch(event)
        // Normal dispatch runs afterwards with the same event, and its result is returned
        // unchanged.
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val screenClass = getString(R.string.cash_withdrawal)
        val screenName = getString(R.string.cash_withdrawal_edit)
        // The shared helper's analytics instance is reassigned on every start before logging. Each
        // return to this screen therefore logs another screen_view with the same class and name.
        AnalyticsManager.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
        AnalyticsManager.firebaseAnalytics.logEvent("screen_view", bundle)
    }

    companion object {

        /**
         * Screen's parameters
         */
        const val EXTRA_SELECTED_CARD =
            "extra_selected_card"
        /**
         * Intent extra keys read in setUpViews; card and account must be present, the withdrawal
         * info key is optional.
         */
        const val EXTRA_SELECTED_ACCOUNT =
            "extra_selected_account"
        const val EXTRA_CASH_WITHDRAW_INFO =
            "extra_cash_withdraw_info"

        /**
         * Default initial page of view pager
         */
        const val INITIAL_PAGE = 0

    }

}
