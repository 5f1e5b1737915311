/*
 * Shows the user's cards in a slider and offers withdrawal destinations as tabs (saved accounts
 * and bank accounts), then passes the chosen card slide and account to
 * NewCashWithdrawalInputActivity. init reads the selected card and the card list from the
 * launching intent and requests config for that card's product type. setUpViews relies on those
 * values to build the slides, tabs and pager, and then requests the linked accounts.
 * observeViewModel fills the saved-account adapter and the bank list from the responses, and drops
 * the saved-account tab when there are no accounts or the request fails. Analytics events are
 * logged for page load, slide changes and tab changes.
 */
package com.zenrifen.cashwithdrawal.ui

import android.view.ViewConfiguration

import analytics.AnalyticsTracker
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.viewbinding.ViewBinding
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.cw.BankCodeItemModel
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalActivity
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalFragment
import com.zenrifen.cashwithdrawal.ui.account.add.PickerItem
import com.zenrifen.cashwithdrawal.ui.detail.MenuAccountBankFragment
import com.zenrifen.cashwithdrawal.ui.detail.MenuAccountLinkedFragment
import com.zenrifen.cashwithdrawal.ui.detail.MenuPromptPayFragment
import com.zenrifen.cashwithdrawal.ui.input.CashWithdrawalInputViewModel
import com.zenrifen.cashwithdrawal.ui.landing.AccountDisplayModel
import com.zenrifen.cashwithdrawal.ui.landing.CashWithdrawalLaunchViewModel
import com.zenrifen.core.adapter.TabPagerAdapter
import com.zenrifen.core.base.NewBaseFragment
import com.zenrifen.core.extension.clearFocusOnOutsideTouch
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.widget.ViewPager2Animator
import databinding.ActivityNewCashWithDrawalBinding
import kotlin.jvm.internal.Ref
import livedata.observeLiveData
import app.elleno.CardTypeMapper
import app.model.slider.CardSliderDisplay
import app.model.slider.FragmentPageTab
import app.model.slider.ItemRowDetailModel
import app.model.slider.ListItem
import app.navigation2.SuccessNavigator
import org.koin.android.ext.android.inject

class NewCashWithdrawalActivity : BaseCashWithdrawalActivity<ViewBinding>() {

    /**
     * Comes from the launching intent and is matched to a slide by cardNoDecrypt; its productType
     * selects the config that is loaded.
     */
    var selectedCard: CardInfo2? = null
    /**
     * The slide currently shown. While it is null, no tabs are built and openInputActivity does
     * nothing.
     */
    private var selectedCardSlide: CardSliderDisplay? = null

    private val launchViewModel by inject<CashWithdrawalLaunchViewModel>()
    private val inputViewModel by inject<CashWithdrawalInputViewModel>()
    private val successNavigator by inject<SuccessNavigator>()

    private var cardList = arrayListOf<CardInfo2>()
    /**
     * Cleared and refilled in setUpViews, then sent whole to the input screen together with the
     * current slide.
     */
    private val cardSlideList = arrayListOf<CardSliderDisplay>()
    /**
     * Entry 0 is the saved-account tab, which resetTabs removes when no accounts are available.
     */
    var tabList = arrayListOf<FragmentPageTab>()

    /**
     * Filled from the config result and may become null when the config has no bank list.
     */
    var bankCodes: List<BankCodeItemModel>? = emptyList()

    val pageAdapter by lazy { TabPagerAdapter(supportFragmentManager, lifecycle) }

    /**
     * Each fragment is created once and kept, so the equality checks in trackTabEvent and in the
     * next-button setup compare against these same instances.
     */
    internal val accountLinkedFragment by lazy { MenuAccountLinkedFragment() }
    private val accountBankFragment by lazy { MenuAccountBankFragment() }
    private val promptPayFragment by lazy { MenuPromptPayFragment() }

    // Drops the first (saved account) tab when no linked accounts can be shown
    private fun resetTabs() {
        (binding as ActivityNewCashWithDrawalBinding).vpWithdrawalMenuDetails.adapter = pageAdapter
        // On an empty list (no card was selected) nothing is removed and the tab row is rebuilt
        // empty.
        tabList.removeFirstOrNull()
        updateTabs(tabList)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Clears focus when the touch lands outside the focused view, then passes the event on as
        // usual.
        clearFocusOnOutsideTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun getViewBinding(): ViewBinding = ActivityNewCashWithDrawalBinding.inflate(layoutInflater)

    override fun init() {
        super.init()
        selectedCard = intent?.getParcelableExtra("EXTRA_CARD_LIST_SELECTED")
        // A missing extra leaves an empty list, which gives no slides.
        cardList = intent?.getParcelableArrayListExtra("EXTRA_CARD_LIST") ?: arrayListOf()
        selectedCard?.let {
            // Config is requested only when a card was passed; a null productType is sent as an
            // empty string.
            inputViewModel.loadCashWithdrawalConfig(it.productType.orEmpty())
        }
    }

    fun createAccountTypes(): List<PickerItem> {
        // The values "SA" and "CA" are what a picker selection carries; savings is listed first.
        val typeSaving = PickerItem(getString(R.string.CDW_005), "SA") //Savings Account
        val typeCurrent = PickerItem(getString(R.string.CDW_006), "CA") //Current Account
        return listOf(typeSaving, typeCurrent)
    }

    fun openInputActivity(
        detailList: ArrayList<ItemRowDetailModel>?,
        accountInfo: AccountDisplayModel,
        fromFlow: String?
    ) {
        selectedCardSlide?.let {
            Intent(this, NewCashWithdrawalInputActivity::class.java).apply {
                putExtra("EXTRA_FROM_FLOW", fromFlow)
                // The full slide list plus the current slide let the input screen show the same
                // slider.
                putParcelableArrayListExtra("EXTRA_CARD_SLIDE_LIST", cardSlideList)
                putExtra("EXTRA_CURRENT_CARD_SLIDE", it)
                putParcelableArrayListExtra("EXTRA_DETAIL_LIST", detailList)
                putExtra("EXTRA_ACCOUNT_INFO", accountInfo)
            }.also { intent ->
                startActivity(intent)
            }
        }
    }

    fun trackTabEvent(tabPageDestination: FragmentPageTab) {
        // Any fragment other than the three kept instances gives an empty destination, so the
        // label becomes "cash_withdrawal_type|".
        val destination = when (tabPageDestination.tabFragment) {
            accountLinkedFragment -> "saved_account"
            accountBankFragment -> "bank_account"
            promptPayFragment -> "prompt_pay"
            else -> ""
        }
        AnalyticsTracker.logEvent(
            this,
            "track_event",
            mapOf(
                "event_category" to "cash_withdrawal",
                "event_action" to "push_button",
                "event_label" to "cash_withdrawal_type|$destination"
            )
        )
    }

    fun trackSlideEvent(label: String) {
        AnalyticsTracker.logEvent(
            this,
            "track_event",
            mapOf(
                "event_category" to "cash_withdrawal",
                "event_action" to "slide",
                "event_label" to label
            )
        )
    }

    override fun onBackPressed() {
        // Shows the navigator's message with false and finishes without calling super.
        successNavigator.showMessage(this, false)
        finish()
    }

    fun updateNextButton() {
        with(binding as ActivityNewCashWithDrawalBinding) {
            val fragment = pageAdapter.getFragment<NewBaseFragment<*>>(tabWithdrawalMenu.selectedTabPosition)
            // The button is enabled only when the fragment at the selected tab is a
            // BaseCashWithdrawalFragment whose isInitialized is true; any other fragment, or none,
            // disables it.
            btnNext.isEnabled = (fragment as? BaseCashWithdrawalFragment<*>)?.isInitialized ?: false
        }
    }

    fun updateTabs(list: ArrayList<FragmentPageTab>) {
        with((binding as ActivityNewCashWithDrawalBinding).tabWithdrawalMenu) {
            // The tab row and the adapter are rebuilt from the same list, so tab positions line up
            // with pager pages.
            removeAllTabs()
            for (tab in list) {
                addTab(newTab().setText(tab.tabName))
            }
        }
        pageAdapter.setTabs(list)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        launchViewModel.accountsResponse.observeLiveData(this) { resp ->
            handleResponse(resp, onError = {
                resetTabs()
                false
            }) { accounts ->
                if (!accounts.isNullOrEmpty()) {
                    // Null entries are filtered out before the list is handed to the adapter.
                    accountLinkedFragment.accountsAdapter.items = accounts.filterNotNull()
                    accountLinkedFragment.accountsAdapter.notifyDataSetChanged()
                } else {
                    resetTabs()
                }
            }
        }

        launchViewModel.syncResponse.observeLiveData(this) {
            handleResponse(it) {
                // A sync result only redraws the existing account rows.
                accountLinkedFragment.accountsAdapter.notifyDataSetChanged()
            }
        }

        inputViewModel.configResult.observeLiveData(this) {
            handleResponse(it) { config ->
                bankCodes = config?.bankCodeList
                // Each bank becomes a ListItem that keeps the model as payload; with no config the
                // list is empty.
                accountBankFragment.bankItems = config?.bankCodeList?.map { bank ->
                    ListItem(
                        payload = bank,
                        id = bank.bankCode.orEmpty(), // bank code
                        title = bank.value.orEmpty(), // bank name
                        subtitle = bank.artwork.orEmpty() // bank logo
                    )
                } ?: emptyList()
            }
        }
    }

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")

        with(binding as ActivityNewCashWithDrawalBinding) {
            tabWithdrawalMenu.addOnTabSelectedListener(TabTextStyleListener())

            cardSlideList.clear()
            cardSlideList.addAll(CardTypeMapper.toRedeemItems(cardList))
            // If no slide matches, the previous value (initially null) is kept. Example: cards A
            // and B with B selected give B's slide, which is page 1.
            selectedCardSlide = cardSlideList.firstOrNull { it.cardNoDecrypt == selectedCard?.cardNoDecrypt } ?: selectedCardSlide

            cardLayout.setItem(cardSlideList)
            cardLayout.setCurrentPage(cardSlideList.indexOf(selectedCardSlide))
            // Swiping to another card updates the selection that openInputActivity sends and logs
            // the card name.
            cardLayout.onCardChangeListener = {
                selectedCardSlide = it
                trackSlideEvent(it.cardName.orEmpty())
            }
            // The initial card is logged once, because the listener only fires on changes.
            selectedCardSlide?.let { trackSlideEvent(it.cardName.orEmpty()) }

            with(tabWithdrawalMenu) { addOnTabSelectedListener(TabSelectedListener(this@NewCashWithdrawalActivity, this)) }

            with(vpWithdrawalMenuDetails) {
                adapter = pageAdapter
                // Swiping is disabled, so pages change only when code sets the current item.
                isUserInputEnabled = false
                ViewPager2Animator().setViewPager(viewPager = this)
            }


            // Tabs are built only when a card slide is selected; otherwise the tab row stays
            // empty.
            if (selectedCardSlide != null) {
                tabList = arrayListOf(
                    FragmentPageTab(
                        tabName = getString(R.string.CDW_002), //Saved account
                        tabFragment = accountLinkedFragment,
                    ),

                    FragmentPageTab(
                        tabName = getString(R.string.CDW_003), //Bank account
                        tabFragment = accountBankFragment,
                    )
                )

                updateTabs(tabList)


                vpWithdrawalMenuDetails.setCurrentItem(0)
                // As built here, tab 0 is the saved-account fragment, so the button starts hidden.
                btnNext.visibility = if (tabList[0].tabFragment != accountLinkedFragment) View.VISIBLE else View.GONE
                trackTabEvent(tabList[0])
            }

            // Press handling for the next button
            val touchSlop = ViewConfiguration.get(btnNext.context).scaledTouchSlop
            // These refs hold the press-down coordinates that the listener reads and writes;
            // touchSlop is the movement allowed before a press stops counting as a tap.
            val startX = Ref.FloatRef()
            // The also block only makes the button clickable before the listener is attached.
            val startY = Ref.FloatRef().also { btnNext.isClickable = true }
            btnNext.setOnTouchListener(
                DebouncedTouchListener(startX, startY, touchSlop, btnNext, this@NewCashWithdrawalActivity)
            )
        }

        // Accounts are requested after the tabs exist, so an empty or failed result has a
        // saved-account tab for resetTabs to drop.
        launchViewModel.getCashWithDrawlAccounts()
    }



    override fun onStart() {
        // Runs on every start, including a return from the input screen, so the screen view and
        // the page_load event are logged again each time.
        super.onStart()
        // Tag current screen for analytic tracking
        ScreenViewTracker.logScreenView(
            this,
            screenName = R.string.cash_withdrawal,
            screenClass = R.string.cash_withdrawal,
        )

        AnalyticsTracker.logEvent(
            this,
            "track_event",
            mapOf(
                "event_category" to "cash_withdrawal",
                "event_action" to "page_load",
                "event_label" to "cash_withdrawal"
            ),
        )
    }
}
