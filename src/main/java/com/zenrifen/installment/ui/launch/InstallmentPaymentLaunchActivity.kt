/*
 * Hosts the installment screen: a ViewPager2 with tabs whose pages depend on the chosen card. On
 * first start it sets cardsResponse to Loading and has the view model read the cards from the
 * intent. The selectedCard observer then stores that card and passes the filtered card list to
 * setCardList. When onCardSelected runs, it rebuilds the page list from the card's two flags,
 * resets the pager adapter, replaces the tab mediator and selects the first tab. PageAdapter keys
 * each page by its fragment's layoutRes, so ViewPager2 can tell which fragments remain after the
 * list changes.
 */
package com.zenrifen.installment.ui.launch

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseCardInfoActivity
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.widget.SlideMenuItem
import com.zenrifen.installment.di.InstallmentModule
import com.zenrifen.installment.ui.launch.installment.InstallmentListFragment
import com.zenrifen.installment.ui.launch.transaction.AvailableTransactionFragment
import com.zenrifen.networks.model.Response
import databinding.ActivityInstallmentPaymentLaunchBinding
import di.DiContainer
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstallmentPaymentLaunchActivity : BaseCardInfoActivity() {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    override val di: DiContainer
        get() = InstallmentModule

    private val binding by lazy { ActivityInstallmentPaymentLaunchBinding.inflate(layoutInflater) }

    private val _pageAdapter by lazy {
        PageAdapter()
    }

    /**
     * The lazy instances are reused on every card change, so PageAdapter always hands the pager
     * the same fragment objects.
     */
    private val makeInstallmentFragment by lazy { AvailableTransactionFragment() }
    private val viewInstallmentFragment by lazy { InstallmentListFragment() }

    private val viewModel: InstallmentLauncherViewModel by viewModel()

    // the first tab shown by default
    private val defaultFragment: BaseInstallmentFragment<*> = makeInstallmentFragment

    /**
     * Kept so the previous mediator can be detached before a new one is attached.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * getFragmentAt clamps the position, so a tab is only left untitled when there are no pages.
     */
    private val _tabMediatorConfig by lazy {
        TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
            _pageAdapter.getFragmentAt(position)?.let { tab.text = it.getTabTitle() }
        }
    }

    /**
     * The tab title: layoutRes holds the title's string resource. Read through this screen, since
     * the mediator asks before the pager has attached the fragment.
     */
    private fun BaseInstallmentFragment<*>.getTabTitle(): String =
        this@InstallmentPaymentLaunchActivity.getString(layoutRes)

    /**
     * Selecting this screen's own menu entry only closes the slide menu; every other item goes to
     * the base handling.
     */
    override fun onMenuItemSelected(data: SlideMenuItem, id: Long) {
        if (data.itemId == "card_installment_payment") {
            closeSlideMenu()
            return
        }
        super.onMenuItemSelected(data, id)
    }

    override fun onCardSelected(card: CardInfo2) {
        // filter fragment according to selected card
        val fragments = ArrayList<BaseInstallmentFragment<*>>()
        // The == true test treats a null flag as disabled. For example, makeInstallmentEnabled
        // true and viewInstallmentEnabled null give one page, AvailableTransactionFragment.
        if (card.makeInstallmentEnabled == true) fragments.add(makeInstallmentFragment)
        if (card.viewInstallmentEnabled == true) fragments.add(viewInstallmentFragment)
        _pageAdapter.fragments = fragments
        _pageAdapter.notifyDataSetChanged()
        binding.viewPager.adapter = _pageAdapter
        // The old mediator is detached first, so it stops updating the tab layout before the new
        // one takes over.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            _tabMediatorConfig
        ).also { it.attach() }
        // With no pages there is no tab at index 0, and the safe call skips the selection.
        binding.tabLayout.getTabAt(DEFAULT_TAB_INDEX)?.select()

    }

    /**
     * A card is kept only if at least one flag is true, isActive is true and isBlocked is false;
     * null fails each check. For example, a card with isBlocked null is excluded.
     */
    override fun getCards(): ArrayList<CardInfo2> {
        val list = viewModel.cards.value
        val filteredCards = ArrayList<CardInfo2>()
        list?.forEach {
            if (it.makeInstallmentEnabled == true || it.viewInstallmentEnabled == true) {
                if (it.isActive == true) {
                    if (it.isBlocked == false) {
                        filteredCards.add(it)
                    }
                }
            }
        }
        return ArrayList(filteredCards)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Each emission of selectedCard goes to InstallmentPaymentLaunchActivityOnSelectedCard,
        // which updates the card list.
        viewModel.selectedCard.observe(this, Observer(InstallmentPaymentLaunchActivityOnSelectedCard(this)))
    }

    override fun onStart() {
        super.onStart()
        ScreenViewTracker.logScreenView(this, R.string.installment, R.string.installment)
        // just need to request on first launch and that is at [InstallmentPaymentLaunchActivity]
        if (selectedCard == null) {
            // This is reached only while no card is selected, so a restart after a selection does
            // not read the intent again. Loading is set first and is replaced by Success in
            // prepareData when an intent is present.
            viewModel.cardsResponse.value = Response.Loading
            viewModel.prepareData(intent)
        }
    }

    inner class PageAdapter : FragmentStateAdapter(this@InstallmentPaymentLaunchActivity) {
        var fragments: List<BaseInstallmentFragment<*>> = ArrayList()

        /**
         * Clamps the index instead of throwing. With two pages, -1 gives fragments[0] and 5 gives
         * fragments[1]; an empty list gives null.
         */
        fun getFragmentAt(index: Int): BaseInstallmentFragment<*>? {
            return if (fragments.isEmpty())
                null
            else if (index < 0)
                fragments[0]  // first available fragment
            else if (index >= fragments.size)
                fragments[fragments.size - 1]  // last available fragment
            else fragments[index]
        }

        /**
         * Returns the held instance, not a new fragment, so the same object backs the page each
         * time.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount() = fragments.size

        /**
         * The id is the fragment's layoutRes, which stays stable across rebuilds. containsItem
         * must agree with it, or FragmentStateAdapter would drop or keep the wrong fragments.
         */
        override fun getItemId(position: Int): Long = fragments[position].layoutRes.toLong()

        override fun containsItem(itemId: Long): Boolean = fragments.any { it.layoutRes.toLong() == itemId }
    }
}
