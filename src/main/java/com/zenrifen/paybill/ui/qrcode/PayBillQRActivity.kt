/*
 * Shows a card slider above tabbed QR code pages for the chosen card. onCreate reads the cards and
 * the selected card from extras, then fills the slider with inactive cards sorted last, then
 * builds the tabs. Picking a different card in the slider replaces selectedCard by matching
 * cardNoDecrypt and rebuilds the pages. refreshQrTabs is the single place that picks the QR types
 * for the current card. It then refills the shared adapter's fragment list and recreates one tab
 * per type in the same order, so tab index and page index line up.
 */
package com.zenrifen.paybill.ui.qrcode

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding.detail.DetailPagerBinding
import app.card.CardInfo2
import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.widget.card.CardSliderLayout
import com.zenrifen.paybill.base.PayBillBaseActivity
import com.zenrifen.paybill.ui.PayBillTabAdapter

class PayBillQRActivity : PayBillBaseActivity<ViewBinding>() {
    var cardList: ArrayList<CardInfo2>? = null
    /**
     * Holds the three-type case until refreshQrTabs replaces it for the current card.
     */
    var qrTypes = listOf("FULL", "MINIMUM", "CUSTOM")

    // Cards whose isActive flag is false are placed last
    class CardOrderComparator : Comparator<CardInfo2> {
        override fun compare(item1: CardInfo2, item2: CardInfo2): Int {
            // Booleans compare with false before true. Cards whose isActive is true or null
            // therefore come first, and sortedWith is stable. For example, [A inactive, B active,
            // C null] becomes [B, C, A].
            return compareValues(item1.isActive == false, item2.isActive == false)
        }
    }

    companion object {
        const val UNSET_CODE = 0
    }

    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_paybill_qr, null, false)
        // missingId always names the view the lookup chain is about to check. When a lookup fails,
        // the exception reports the first missing view in the order clCardInfo, layoutQRCode,
        // tabQrType, tvTitle, vpQR.
        var missingId = R.id.clCardInfo
        val slider = ViewBindings.findChildViewById<CardSliderLayout>(view, R.id.clCardInfo)
        if (slider != null) {
            missingId = R.id.layoutQRCode
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutQRCode) != null) {
                missingId = R.id.tabQrType
                val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabQrType)
                if (tabs != null) {
                    missingId = R.id.tvTitle
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
                        missingId = R.id.vpQR
                        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vpQR)
                        if (pager != null) {
                            return DetailPagerBinding(view as ConstraintLayout, slider, tabs, pager)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * It is created on first use and then reused, so every refresh edits the same fragmentList
     * instead of replacing the adapter's data.
     */
    private val pageAdapter by lazy {
        PayBillTabAdapter(supportFragmentManager, lifecycle)
    }

    fun refreshQrTabs() {
        // A card with a restriction, or of type "cash", gets no MINIMUM page. For example, a cash
        // card ends up with FULL and CUSTOM only.
        qrTypes = if (selectedCard?.cardDetail?.restriction != null || selectedCard?.cardType == "cash") listOf("FULL", "CUSTOM")
        else listOf("FULL", "MINIMUM", "CUSTOM")

        with(binding as DetailPagerBinding) {
            pager.adapter = pageAdapter
            // With no selected card this list is empty, but the tabs below are still created for
            // every type.
            val qrFragments = qrTypes.mapNotNull { type ->
                selectedCard?.let { card ->
                    QRCodeFragment().apply {
                        arguments = Bundle().apply {
                            putString("EXTRA_TYPE", type)
                            putParcelable("EXTRA_CARD", card)
                        }
                    }
                }
            }
            val fragmentList = pageAdapter.fragmentList
            // The old size is taken before clearing, so the removal notice covers exactly the
            // pages that were shown.
            val removedCount = fragmentList.size
            fragmentList.clear()
            pageAdapter.notifyItemRangeRemoved(0, removedCount)
            fragmentList.addAll(qrFragments)
            pageAdapter.notifyItemRangeInserted(0, fragmentList.size)
            // Removing tabs leaves the listeners added in onCreate attached, so they keep working
            // with the new tabs.
            tabs.removeAllTabs()
            qrTypes.forEach {
                // Any type other than FULL or MINIMUM gets the CUSTOM title.
                val qrTitle = when (it) {
                    "FULL" -> getString(R.string.PB_015)
                    "MINIMUM" -> getString(R.string.PB_016)
                    else -> getString(R.string.PB_017)
                }
                tabs.addTab(tabs.newTab().setText(qrTitle))
            }
        }
    }

    fun bindCardSlider() {
        cardList?.let { cards ->
            with(binding as DetailPagerBinding) {
                // The sorted copy leaves cardList in its original order, so the change listener's
                // lookup runs against the unsorted list.
                slider.setItem(mapCardListItems(ArrayList(cards.sortedWith(CardOrderComparator()))))
                slider.notifyCardsChanged()
                // The slider is matched on cardNoDecrypt, the same key the change listener
                // compares.
                slider.selectCardById(selectedCard?.cardNoDecrypt.orEmpty())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCustomToolbar("", "SIMPLE")

        intent?.let {
            cardList = it.getParcelableArrayListExtra("extra_cards_list")
            selectedCard = it.extras?.get("extra_selected_card") as CardInfo2?
        }

        bindCardSlider()

        with(binding as DetailPagerBinding) {
            slider.onCardChangeListener = { card ->
                if (selectedCard?.cardNoDecrypt != card.cardNoDecrypt) {
                    // refreshQrTabs reattaches pageAdapter straight after the card is swapped.
                    pager.adapter = null
                    // If no card in cardList matches, selectedCard becomes null and the refresh
                    // builds no pages.
                    selectedCard = cardList?.firstOrNull { it.cardNoDecrypt == card.cardNoDecrypt }
                    refreshQrTabs()
                }
            }

            // Swiping is turned off, so the pager moves only when code changes its page.
            pager.isUserInputEnabled = false
            refreshQrTabs()

            tabs.addOnTabSelectedListener(PayBillQRTabListener(this@PayBillQRActivity, tabs))
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so returning to the screen logs another view.
        ScreenViewTracker.logScreenView(this, R.string.pay_bills, R.string.pay_bills)
    }
}
