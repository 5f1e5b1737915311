/*
 * Shows a card slider above a tabbed pager of redeem categories for one card. Cards and the
 * selected card come from the launching intent, and requestCategory asks the view model for that
 * card's categories. Each result passes through observeViewModel into setupCategory, which
 * rebuilds the pages and tabs, and the returned points are written onto the matching slider card.
 * Sliding to another card clears the pager, changes selectedCard and requests again, so the pages
 * follow the latest card.
 */
package com.zenrifen.renvirix.ui.overall

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.card.CardInfo2
import com.google.android.material.tabs.TabLayout
import com.zenrifen.apilayer.repository.point.RedeemCategoryRequest
import com.zenrifen.app.R
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.util.ScreenViewTracker
import com.zenrifen.core.widget.card.CardSliderLayout
import com.zenrifen.renvirix.ui.category.SelectCategoryViewModel
import com.zenrifen.renvirix.ui.common.NewBaseRenviRixActivity
import app.binding.CardSliderBinding
import lifecycle.observeResult
import extensions.toRedeemGroups
import extensions.toTabList
import formatter.toPointText
import app.elleno.CardTypeMapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.redeem.GroupLevelRedeemDisplay
import app.model.slider.FragmentPageTab

class PointRedeemOverallActivity : NewBaseRenviRixActivity<CardSliderBinding>() {

	private var cardList: ArrayList<CardInfo2>? = null
	private var selectedCard: CardInfo2? = null

	private val viewModel: SelectCategoryViewModel by viewModel()
	private val pageAdapter: SubCategoryPagerAdapter by lazy {
		SubCategoryPagerAdapter(supportFragmentManager, lifecycle)
	}

	/**
	 * Required children are checked in order, and id always holds the view being checked, so the
	 * exception names the first missing one; if the tab layout is absent, the message names
	 * R.id.tab.
	 */
	override fun getViewBinding(): CardSliderBinding {
		val view = layoutInflater.inflate(R.layout.activity_point_redeem_overall, null, false)
		var id = R.id.cardLayout
		val cardSlider: CardSliderLayout? = ViewBindings.findChildViewById(view, R.id.cardLayout)
		if (cardSlider != null) {
			id = R.id.tab
			val tabLayout: TabLayout? = ViewBindings.findChildViewById(view, R.id.tab)
			if (tabLayout != null) {
				id = R.id.tvTitle
				if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
					id = R.id.vpCategory
					val viewPager: ViewPager2? = ViewBindings.findChildViewById(view, R.id.vpCategory)
					if (viewPager != null) {
						return CardSliderBinding(view as ConstraintLayout, cardSlider, tabLayout, viewPager)
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun setUpViews() {
		super.setUpViews()
		initCustomToolbar(type = "SIMPLE")

		// A missing selected card is allowed, because requestCategory then falls back to the first
		// card in the list.
		cardList = intent.getParcelableArrayListExtra("EXTRA_CARDS_LIST")
		selectedCard = intent.getParcelableExtra("EXTRA_SELECTED_CARD")
		cardList?.let {
			binding.cardSlider.run {
				val cards = CardTypeMapper.toRedeemItems(it)
				setItem(cards)
				// The selected card is looked up in the slider's own list, then located in the mapped items
				val selected = this.cardList.firstOrNull { value ->
					value.cardNoDecrypt == selectedCard?.cardNo
				}
				setCurrentPage(cards.indexOf(selected))
			}
		}
		// Swiping is disabled on the pager, so pages change only from code.
		binding.viewPager.isUserInputEnabled = false

		binding.tabLayout.run {
			addOnTabSelectedListener(PointTabListener(this@PointRedeemOverallActivity, this))
		}
		// The slide event is logged on every change, but a new request is made only when the card
		// number differs from the current selection.
		binding.cardSlider.onCardChangeListener = {
			AnalyticsTracker.logEvent(
				this,
				"track_event",
				mapOf(
					"event_category" to "point_redemption",
					"event_action" to "slide",
					"event_label" to it.cardName.orEmpty()
				)
			)

			if (selectedCard?.cardNo != it.cardNoDecrypt) {
				// The old card's pages stay hidden until setupCategory attaches the adapter again.
				binding.viewPager.also { viewPager ->
					viewPager.adapter = null
				}

				// The slider item is matched back to the intent card by cardNo against
				// cardNoDecrypt; with no match, requestCategory uses the first card.
				selectedCard = cardList?.firstOrNull { card -> card.cardNo == it.cardNoDecrypt }
				requestCategory()
			}
		}

		requestCategory()
	}

	/**
	 * Does nothing when both selectedCard and cardList are null.
	 */
	private fun requestCategory() {
		(selectedCard ?: cardList?.firstOrNull())?.let {
			viewModel.getRedeemCategory(
				RedeemCategoryRequest(it.cardId, it.cardNumber)
			)
		}
	}

	override fun onStart() {
		super.onStart()
		ScreenViewTracker.logScreenView(
			this,
			R.string.point_redemption,
			R.string.point_redemption_type
		)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Restart this screen when request 4660 comes back with RESULT_OK
		when (resultCode) {
			RESULT_OK -> when (requestCode) {
				4660 -> {
					finish()
					startActivity(intent)
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AnalyticsTracker.logEvent(
			this,
			"track_event",
			mapOf(
				"event_category" to "point_redemption",
				"event_action" to "page_load",
				"event_label" to "point_redemption"
			)
		)
	}

	/**
	 * Groups are sorted by order before tabs are built, and a null response gives no tabs at all.
	 */
	override fun observeViewModel() {
		viewModel.redeemCategoryResult.observeResult(this) {
			handleResponse(it) { response ->
				val tabList = response?.redeemLists
					?.sortedBy { redeem -> redeem.order }
					?.let { data -> ArrayList(data).toRedeemGroups().toTabList() }

				setupCategory(
					data = tabList,
					srtPoint = response?.srtPoint
				)
				// Only the slider card matching selectedCard gets the new point text, and
				// notifyCardsChanged then redraws the slider.
				binding.also { binding ->
					binding.cardSlider.cardList.find {
						it.cardNoDecrypt == selectedCard?.cardNo
					}?.point = response?.srtPoint?.toPointText()
					binding.cardSlider.notifyCardsChanged()
				}
			}
		}
	}

	/**
	 * Each group becomes one fragment plus one tab with the same name, so tab and page indexes
	 * line up.
	 */
	private fun setupCategory(
		data: Iterable<GroupLevelRedeemDisplay>?,
		srtPoint: String?
	) {
		binding.apply {
			viewPager.adapter = pageAdapter
		}
		val fragmentList = ArrayList<FragmentPageTab>()
		data?.forEach { category ->
			val tabName = category.name.orEmpty()
			val fragment = PointRedeemOverallCategoryFragment()
			fragment.arguments = Bundle().apply {
				putParcelable("EXTRA_CATEGORY_LIST", category)
				putParcelable("EXTRA_CURRENT_CARD", selectedCard)
				putString("EXTRA_SRT_POINT", srtPoint)
				putParcelableArrayList("EXTRA_CARD_LIST", cardList)
				putString("EXTRA_REDEEM_TYPE_TEXT", tabName)
			}
			fragmentList.add(FragmentPageTab(tabName, fragment))
		}
		// Replace the adapter's pages and notify the removed and inserted ranges
		pageAdapter.items.let { pages ->
			val size = pages.size
			// The size is read before clearing, so the removed range covers the old pages; with 3
			// old pages and 2 new ones, this notifies remove(0, 3) and then insert(0, 2).
			pages.clear()
			pageAdapter.notifyItemRangeRemoved(0, size)
			pages.addAll(fragmentList)
			pageAdapter.notifyItemRangeInserted(0, pages.size)
		}

		binding.tabLayout.apply {
			// Tabs are rebuilt from scratch so their count matches the pages.
			removeAllTabs()
			fragmentList.forEach {
				addTab(newTab().setText(it.tabName))
			}
		}
	}
}
