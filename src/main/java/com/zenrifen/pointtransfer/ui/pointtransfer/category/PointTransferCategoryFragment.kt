/*
 * Shows a horizontal list of point groups and, below it, the sub-categories of the selected group,
 * so the user can start a point transfer for the card passed in the fragment arguments. Tapping a
 * sub-category sends a redeem request to the view model. For names starting with "MAAI", a member
 * lookup runs first and the redeem follows only if a member id comes back. When the redeem
 * succeeds, the chosen card, sub-category and response are sent to PointTransferInputActivity. The
 * three mutable fields carry the selection from the click handlers to the LiveData observers,
 * which run later.
 */
package com.zenrifen.pointtransfer.ui.pointtransfer.category

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.point.MAAIPointRequest
import com.zenrifen.apilayer.repository.point.RedeemRequest
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.extension.AppLauncher
import com.zenrifen.core.extension.handleFragmentResponse
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import app.redeem.GroupLevelRedeemDisplay
import app.redeem.SubCategoryModel as SubCategoryRedeemDisplay
import com.zenrifen.renvirix.ui.overall.PointGroupCategoryAdapter
import com.zenrifen.pointtransfer.common.BasePointTransferFragment
import com.zenrifen.pointtransfer.ui.pointtransfer.adapter.PointSubCategoryTransferAdapter
import com.zenrifen.pointtransfer.ui.pointtransfer.input.PointTransferInputActivity
import databinding.FragmentPointTransferCategoryBinding
import com.zenrifen.core.util.FormatUtils
import lifecycle.observeData
import app.point.PointCardListDisplay
import app.point.PointTransferMemberInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class PointTransferCategoryFragment : BasePointTransferFragment<ViewBinding>() {

    /**
     * Set by the sub-category click, then read when the redeem result arrives. It must still hold
     * the tapped item at that time.
     */
    private var selectedSubCategory: SubCategoryRedeemDisplay? = null
    private var selectedCard: PointCardListDisplay? = null
    /**
     * Filled only by a successful MAAI lookup. It is forwarded as an extra, so it stays null for
     * ordinary sub-categories.
     */
    private var maaiMemberId: String? = null

    private val viewModel: PointTransferCategoryViewModel by viewModel()

    /**
     * Group click handling: every item's isSelect is cleared, then the item with the same name is
     * marked, so exactly one group is highlighted. If the clicked group has no sub-category list,
     * the previous sub-categories stay on screen.
     */
    private val groupAdapter: PointGroupCategoryAdapter by lazy {
        PointGroupCategoryAdapter { item ->
            groupAdapter.currentList.onEach { it.isSelect = false }
                .find { it.name == item.name }
                ?.apply {
                    isSelect = true
                }
            // A full refresh is needed because isSelect is changed in place on existing items, so
            // submitList alone would see no change.
            groupAdapter.notifyDataSetChanged()
            item.subCategoryList?.let { list ->
                subCategoryAdapter.subCategoryList = list as ArrayList<SubCategoryRedeemDisplay>
                subCategoryAdapter.notifyDataSetChanged()
            }

            requireContext().apply {
                // A group with a null name is tracked with an empty label.
                AnalyticsTracker.track(
                    this, "track_event",
                    mapOf(
                        "event_category" to "point_transfer",
                        "event_action" to "push_button",
                        "event_label" to (item.name ?: "")
                    )
                )
            }
        }
    }

    /**
     * Tapping a sub-category records it and clears any earlier MAAI member id, so a stale id from
     * a previous tap is never forwarded.
     */
    private val subCategoryAdapter by lazy {
        PointSubCategoryTransferAdapter {
            selectedSubCategory = it
            maaiMemberId = null

            // The prefix check ignores case, so "maai..." and "MAAI..." both take the lookup path.
            // The redeem is then sent from the maaiPointResult observer instead of here.
            if (it.name?.startsWith("MAAI", true) == true) {
                viewModel.getMaaiPoint(MAAIPointRequest())
            } else {
                // Missing card fields or a missing name are sent as empty strings, not null.
                viewModel.transferRequest(
                    RedeemRequest(
                        selectedCard?.cardNo ?: "",
                        it.name ?: "",
                        selectedCard?.productId ?: ""
                    )
                )
            }
        }
    }

    /**
     * Checks the required children one at a time. id always holds the view being checked, so a
     * failure reports the first missing one. For example, if progressBar is found but rvGroup is
     * not, id is rvGroup when the exception is thrown.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_point_transfer_category, null, false)
        var id = R.id.progressBar
        if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar) != null) {
            id = R.id.rvGroup
            val rvGroup = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvGroup)
            if (rvGroup != null) {
                id = R.id.rvSubCategory
                val rvSubCategory = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvSubCategory)
                if (rvSubCategory != null) {
                    id = R.id.tvMessage
                    val tvMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tvMessage)
                    if (tvMessage != null) {
                        return FragmentPointTransferCategoryBinding(
                            view as ConstraintLayout,
                            rvGroup,
                            rvSubCategory,
                            tvMessage
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs before any argument data is applied, so the adapters are already attached when lists
     * are submitted.
     */
    override fun onPrepareViews() {
        (binding as FragmentPointTransferCategoryBinding).apply {
            rvGroup.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rvGroup.adapter = groupAdapter
            rvSubCategory.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            rvSubCategory.adapter = subCategoryAdapter
        }

        selectedCard = arguments?.getParcelable<PointCardListDisplay>("EXTRA_SELECTED_CARD")

        // If the redeem list argument is absent, nothing is shown or hidden. If it is empty, only
        // the message view is shown.
        arguments?.getParcelableArrayList<GroupLevelRedeemDisplay>("EXTRA_REDEEM_LIST")?.also { list ->
            if (list.isNotEmpty()) {
                (binding as FragmentPointTransferCategoryBinding).tvMessage.hide()
                (binding as FragmentPointTransferCategoryBinding).rvGroup.show()
                // The first group is marked selected before it is submitted, and its
                // sub-categories fill the lower list. This matches the state a tap on that group
                // would produce.
                groupAdapter.submitList(list.apply {
                    firstOrNull()?.isSelect = true
                })
                val subCategoryList = (list.first().subCategoryList
                    ?: arrayListOf<SubCategoryRedeemDisplay>()) as ArrayList<SubCategoryRedeemDisplay>
                (binding as FragmentPointTransferCategoryBinding).rvSubCategory.show()
                subCategoryAdapter.subCategoryList = subCategoryList
                subCategoryAdapter.notifyDataSetChanged()
            } else (binding as FragmentPointTransferCategoryBinding).tvMessage.show()
        }
    }

    /**
     * Both observers are tied to the fragment's lifecycle and read the selection fields at the
     * moment a result arrives.
     */
    override fun observeViewModel() {
        viewModel.redeemResult.observeData(this) {
            handleFragmentResponse(
                response = it,
                onSuccess = {
                    PointTransferMemberInfo(
                        selectedCard,
                        selectedSubCategory,
                        it,
                    ).run {
                        // The Intent is built with the context, but the activity is started from
                        // the fragment. maaiMemberId goes out as a separate extra next to the
                        // parcelable member info.
                        requireContext().apply {
                            this@PointTransferCategoryFragment.startActivity(
                                Intent(
                                    this,
                                    PointTransferInputActivity::class.java
                                ).putExtras(
                                    Bundle().apply {
                                        putParcelable("EXTRA_TRANSFER_MEMBER_INFO", this@run)
                                        putString("EXTRA_TRANSFER_MAAI_MEMBER", maaiMemberId)
                                    }
                                )
                            )
                        }
                    }
                }
            )
        }

        // The redeem request is sent only after maaiMemberId is stored, so the later redeem
        // success can forward it. A null or empty member id, or an error response, opens the
        // not-found sheet instead.
        viewModel.maaiPointResult.observeData(this) {
            handleFragmentResponse(
                response = it,
                onSuccess = {
                    val memberId = it?.response?.memberId
                    if (!(memberId).isNullOrEmpty()) {
                        maaiMemberId = it?.response?.memberId
                        viewModel.transferRequest(
                            RedeemRequest(
                                selectedCard?.cardNo ?: "",
                                selectedSubCategory?.name ?: "",
                                selectedCard?.productId ?: ""
                            )
                        )
                    } else openMaaiNofound()
                },
                onError = {
                    openMaaiNofound();true
                }
            )
        }
    }

    /**
     * Bottom sheet shown when no MAAI member is found. Its banner is chosen by the host activity's
     * current language: "TH" gets one drawable, and any other value or a non-BaseActivity host
     * gets the other.
     */
    private fun openMaaiNofound() {
        ErrorBottomSheetFragment(
            showBackButton = false,
            title = getString(R.string.PTRN_MAAI_01),
            subTitle = getString(R.string.PTRN_MAAI_02),
            banner = if ((activity as? BaseActivity)?.getCurrentLanguage() == "TH") {
                R.drawable.bg_register_maai
            } else {
                R.drawable.bg_register_maai_eng
            },
            positiveText = getString(R.string.PTRN_MAAI_03),
            negativeText = getString(R.string.PTRN_MAAI_04),
            positiveListener = {
                val context = requireContext()
                val isInstalled = try {
                    // getPackageInfo throws when the package is not installed. Any exception here
                    // is treated as not installed, so the positive button then opens the app store
                    // page instead.
                    context.packageManager.getPackageInfo("com.ktc.digitalloyalty.prod", 0)
                    true
                } catch (e: Exception) {
                    false
                }
                if (isInstalled) {
                    requireContext().packageManager
                        .getLaunchIntentForPackage("com.ktc.digitalloyalty.prod")
                        ?.let { launchIntent ->
                            launchIntent.setPackage(null)
                            // If the package has no launch intent, the positive button does
                            // nothing.
                            startActivity(launchIntent)
                        }
                } else {
                    AppLauncher.openAppStore(requireContext(), "com.ktc.digitalloyalty.prod")
                }
            },
        ).show(childFragmentManager, "ErrorBottomSheetFragment.kt")
    }

    companion object {
        const val PAGE_TAG_DUMMY = 0
    }
}
