/*
 * Shows one redeem category as tabs of groups above a list of sub-categories, using the group,
 * cards, point text and redeem type text read from its arguments. Tapping a group tab re-marks the
 * selection and swaps in that group's sub-categories. Tapping a sub-category stores it, posts
 * Loading and sends a redeem request through the injected view model. The view model's
 * redeemResult, observed from onViewReady, reports the outcome. On success it opens
 * RenviRixConfigActivity with the stored sub-category and the other argument state, so
 * selectedSubCategory must be set before the request.
 */
package com.zenrifen.renvirix.ui.overall

import com.zenrifen.renvirix.ui.subcategory.RedeemRequestResultCallback
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.card.CardInfo2
import com.zenrifen.apilayer.repository.point.RedeemRequest
import com.zenrifen.app.R
import com.zenrifen.core.base.NewBaseFragment
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.networks.model.Response
import com.zenrifen.renvirix.ui.config.RenviRixConfigActivity
import com.zenrifen.renvirix.ui.subcategory.SelectSubCategoryViewModel
import app.binding.DualListBinding
import lifecycle.observe
import app.redeem.GroupLevelRedeemDisplay
import app.redeem.SubCategoryModel as SubCategoryRedeemDisplay
import org.koin.android.ext.android.inject

class PointRedeemOverallCategoryFragment :
  NewBaseFragment<DualListBinding>() {

  private var selectedGroup: GroupLevelRedeemDisplay? = null
  private var currentCard: CardInfo2? = null
  /**
   * Set on each sub-category tap and read when the redeem result arrives, so the config screen
   * gets the last tapped entry.
   */
  private var selectedSubCategory: SubCategoryRedeemDisplay? = null
  private var pointText: String? = null
  private var cardList: ArrayList<CardInfo2>? = null
  private var redeemTypeText: String? = null

  private val subCategoryViewModel by inject<SelectSubCategoryViewModel>()

  /**
   * Lazy creation lets the method references bind to this fragment instance.
   */
  private val groupAdapter by lazy {
    PointGroupCategoryAdapter(onClick = ::onGroupClick)
  }

  private val subCategoryAdapter by lazy {
    PointSubCategoryRedeemAdapter(onClick = ::onSubCategoryClick)
  }

  override fun onViewReady() {
    subCategoryViewModel.redeemResult.observe(this@PointRedeemOverallCategoryFragment) { result ->
      handleFragmentResponse(
        response = result,
        onSuccess = { response ->
          response?.let {
            val activity = requireActivity()
            val intent = Intent(activity, RenviRixConfigActivity::class.java)
            intent.putExtra("EXTRA_REDEEM_RESPONSE", it)
            intent.putExtra("EXTRA_SUB_CATEGORY_MODEL", selectedSubCategory)
            intent.putExtra("EXTRA_ALL_REDEEM_POINT", pointText)
            intent.putExtra("EXTRA_ALL_REDEEM_DISPLAY_MODE", selectedGroup?.displayMode)
            // Falls back to an empty list, so the extra is always present even without a card list
            // argument.
            intent.putParcelableArrayListExtra("EXTRA_CARDS_LIST", cardList ?: arrayListOf())
            intent.putExtra("EXTRA_SELECTED_CARD", currentCard)
            intent.putExtra("EXTRA_REDEEM_TYPE_TEXT", redeemTypeText)
            // Started from the activity with request code 4660, so the result is delivered to the
            // activity's onActivityResult.
            activity.startActivityForResult(intent, 4660)
          }
        })
    }
  }

  override fun onPrepareViews() {
    // The category group is read under the key EXTRA_CATEGORY_LIST. Every field here stays null
    // when arguments are missing.
    this.selectedGroup = arguments?.getParcelable<GroupLevelRedeemDisplay>("EXTRA_CATEGORY_LIST")
    this.currentCard = arguments?.getParcelable<CardInfo2>("EXTRA_CURRENT_CARD")
    this.pointText = arguments?.getString("EXTRA_SRT_POINT")
    this.cardList = arguments?.getParcelableArrayList<CardInfo2>("EXTRA_CARD_LIST")
    this.redeemTypeText = arguments?.getString("EXTRA_REDEEM_TYPE_TEXT")

    binding.firstList.apply {
      layoutManager =
        LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
      adapter = groupAdapter
    }
    binding.secondList.apply {
      layoutManager =
        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
      adapter = subCategoryAdapter
    }

    val selectedGroup = this.selectedGroup
    // With no group argument, both lists keep their default visibility and no data.
    if (selectedGroup != null) {
      if (selectedGroup.groupLevelList.isNullOrEmpty().not()) {
        binding.firstList.show()
        // Cashback has no group tabs; its first group's sub categories are shown directly
        if ("CASHBACK".equals(selectedGroup.redeemType?.lowercase(), true)) {
          binding.firstList.hide()
        } else {
          // The group list must be an ArrayList at runtime for this cast to succeed.
          val groupLevelList = selectedGroup.groupLevelList as ArrayList<GroupLevelRedeemDisplay>

          // The first tab is marked before submission, so it is drawn highlighted and matches the
          // sub-categories shown below.
          groupLevelList.firstOrNull()?.isSelect = true

          groupAdapter.submitList(groupLevelList)
        }
        // In both the tab case and the cashback case, the first group's sub-categories are shown.
        // A null list becomes empty.
        showSubCategories((selectedGroup.groupLevelList?.first()?.subCategoryList ?: arrayListOf<SubCategoryRedeemDisplay>()) as ArrayList<SubCategoryRedeemDisplay>)
      } else {
        // A group with no group levels shows its own sub-categories without any tabs.
        binding.firstList.hide()
        showSubCategories((selectedGroup.subCategoryList ?: arrayListOf<SubCategoryRedeemDisplay>()) as ArrayList<SubCategoryRedeemDisplay>)
      }
    }
  }

  override fun createBinding(): DualListBinding {
    val view = layoutInflater.inflate(R.layout.fragment_point_redeem_overall_category, null, false)
    // missingId moves to rvSubCategory once rvGroup is found, so the exception names the first
    // view that is absent.
    var missingId = R.id.rvGroup
    val rvGroup = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvGroup)
    if (rvGroup != null) {
      missingId = R.id.rvSubCategory
      val rvSubCategory = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvSubCategory)
      if (rvSubCategory != null) {
        return DualListBinding(view as ConstraintLayout, rvGroup, rvSubCategory)
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
  }

  /**
   * Point text is set together with the list so every rebound row uses the current value.
   */
  private fun showSubCategories(subCategories: ArrayList<SubCategoryRedeemDisplay>) {
    binding.secondList.show()
    subCategoryAdapter.pointValue = pointText
    subCategoryAdapter.subCategoryList = subCategories
    subCategoryAdapter.notifyDataSetChanged()
  }

  private fun onGroupClick(groupLevelRedeemDisplay: GroupLevelRedeemDisplay) {
    // Selection is cleared on every group and then set by name. If two groups share a name, find
    // marks only the first.
    groupAdapter.currentList.forEach { item ->
      item.isSelect = false
    }

    val selectedName = groupLevelRedeemDisplay.name
    groupAdapter.currentList.find { it.name == selectedName }?.isSelect = true
    // The flags change on the same objects in place, so a full rebind is what redraws the
    // highlight.
    groupAdapter.notifyDataSetChanged()

    // A group with a null sub-category list leaves the current sub-categories on screen. Otherwise
    // a copy is shown.
    groupLevelRedeemDisplay.subCategoryList?.let { subCategories ->
      subCategoryAdapter.pointValue = pointText
      subCategoryAdapter.subCategoryList = ArrayList(subCategories)
      subCategoryAdapter.notifyDataSetChanged()
    }

    AnalyticsTracker.track(
      activity = requireContext(),
      eventName = "track_event",
      params = mapOf(
        "event_category" to "point_redemption",
        "event_action" to "push_button",
        "event_label" to "ecoupon_catigore|" + (groupLevelRedeemDisplay.name.orEmpty())
      )
    )
  }

  private fun onSubCategoryClick(subCategory: SubCategoryRedeemDisplay) {
    selectedSubCategory = subCategory
    // Card id and number are null when no current card was passed in the arguments.
    val request = RedeemRequest(currentCard?.cardId, subCategory.id, currentCard?.cardNumber)
    val redeemResult = subCategoryViewModel.redeemResult
    // Loading is posted before the request starts, so the observer sees it ahead of any result.
    redeemResult.postValue(Response.Loading)
    subCategoryViewModel.redeemRequestUseCase.invoke(request) { result ->
      @Suppress("UNCHECKED_CAST")
      RedeemRequestResultCallback(redeemResult as MutableLiveData<Any?>)(result)
    }

    AnalyticsTracker.track(
      activity = requireContext(),
      eventName = "track_event",
      params = mapOf(
        "event_category" to "point_redemption",
        "event_action" to "push_button",
        "event_label" to subCategory.eventLabel.orEmpty()
      )
    )
  }

  companion object {
    const val defaultIndex = 0
  }
}
