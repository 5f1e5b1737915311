/*
 * Shows the sub-categories of one redemption group so the user can pick one, taking the group,
 * point balance, card list and selected card from the launching intent in onCreate. Tapping a row
 * checks the balance against that row's cost and, if it covers it, asks the view model for the
 * redeem step. The view model's redeemResult is observed, and a success starts the config screen
 * for a result. An OK result with request code 4660 passes OK back and closes this screen, while a
 * sort popup anchored on tvSort reorders the list.
 */
package com.zenrifen.renvirix.ui.subcategory

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.point.GroupLevelRedeemModel
import com.zenrifen.apilayer.repository.point.SubCategorysRedeemModel
import com.zenrifen.core.util.AnalyticsHelper.firebaseAnalytics
import app.card.CardInfo2 as CardListDisplay
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.renvirix.extensions.subtractAmounts
import com.zenrifen.renvirix.ui.config.RenviRixConfigActivity
import com.zenrifen.renvirix.ui.common.BaseRenviRixActivity
import com.zenrifen.renvirix.ui.common.BaseRecyclerViewAdapter
import com.zenrifen.renvirix.ui.common.SingleViewTypeAdapter
import kotlinx.android.synthetic.main.activity_select_sub_category.*
import org.koin.android.ext.android.inject

/**
 * Acts as the row click listener for its own adapter, so every row tap arrives in onItemClick.
 */
class SelectSubCategoryActivity : BaseRenviRixActivity(), BaseRecyclerViewAdapter.ItemClickListener<SubCategorysRedeemModel> {
    private val selectSubCategoryViewModel: SelectSubCategoryViewModel by inject()
    /**
     * Created lazily on first use, which happens when setupSaleSubCategoryData sets the click
     * listener.
     */
    private val couponAdapter: SingleViewTypeAdapter<SubCategorysRedeemModel> by lazy {
        SingleViewTypeAdapter<SubCategorysRedeemModel>(R.layout.item_sub_category_layout) { v, data -> bindData(v, data) }
    }
    /**
     * These four fields are read from intent extras, and each stays null if its extra is absent.
     */
    private var groupLevel: GroupLevelRedeemModel? = null
    private var pointStr: String? = null
    private var cardList: ArrayList<CardListDisplay>? = null
    /**
     * Set on each row tap and then read back in the same tap.
     */
    private var subCategoryModel: SubCategorysRedeemModel? = null
    private var currentSelectedCard: CardListDisplay? = null

    companion object {
        internal const val DEFAULT_INDEX = 0
    }

    private fun bindData(v: View, data: SubCategorysRedeemModel) {
        // Storing the item's code as the row view's tag is the only per-item binding done here.
        v.tag = data.code
    }

    /**
     * Nothing happens when the balance is missing or "N/A". The cost is fixedPoint when pointOnly
     * is "N" and remainPoint otherwise. A balance of 500 against a cost of 300 gives 200 >= 0 and
     * continues, but a cost of 600 gives -100 and the tap is silently ignored.
     */
    override fun onItemClick(view: View, data: SubCategorysRedeemModel) {
        subCategoryModel = data
        val myPointStr = this.pointStr
        if (myPointStr != null && myPointStr != "N/A") {
            val redeemPointStr: String =
                if (subCategoryModel!!.pointOnly == "N")
                    subCategoryModel!!.fixedPoint?.asStringOfWholeNumber().toString()
                else
                    subCategoryModel!!.remainPoint.toString()

            val accept = myPointStr.asStringOfWholeNumber().toString()
                .subtractAmounts(redeemPointStr) >= 0

            if (accept) {
                // Any of the three values can be null, for example when no selected card was
                // passed.
                selectSubCategoryViewModel.goToConfirmPage(
                    currentSelectedCard?.cardNo,
                    currentSelectedCard?.productId,
                    subCategoryModel?.code
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request or result code leave this screen open.
        if (resultCode == RESULT_OK && requestCode == 4660) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_sub_category)
        initCustomToolbar(
            toolbarText = getString(R.string.PRN_001),
            type = "SIMPLE"
        )
        // Runs after setContentView because it uses the synthetic view references from that
        // layout.
        setupSaleSubCategoryData()
    }

    override fun onStart() {
        super.onStart()
        val screenClass = getString(R.string.point_redemption)
        val screenName = getString(R.string.point_redemption_ecoupon_choose)
        // Replaces the shared analytics instance every time the screen starts.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
        // Fires on every onStart, including each return from the config screen.
        firebaseAnalytics.logEvent("screen_view", bundle)
    }

    private fun setupSaleSubCategoryData() {
        groupLevel = intent?.getParcelableExtra("EXTRA_GROUP_CATEGORY_MODEL")
        pointStr = intent?.getStringExtra("EXTRA_ALL_REDEEM_POINT")
        cardList = intent.getParcelableArrayListExtra("EXTRA_CARDS_LIST")
        currentSelectedCard = intent.getParcelableExtra("EXTRA_SELECTED_CARD")
        // The listener is set before the adapter is attached to the list.
        couponAdapter.itemClickListener = this
        with(rvCouponList) {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            adapter = couponAdapter
            setHasFixedSize(true)
        }

        // With no group or no sub-category list, the list stays empty.
        groupLevel?.subCategorysList?.apply { couponAdapter.addAll(this) }
        tvPointsValue.setPointValue(pointStr)
        tvSort.text = getString(R.string.PRN_077)
        createSortPopUp()
    }

    private fun createSortPopUp() {
        val popup = ListPopupWindow(this)
        // The option order must match the positions handled in the when block below.
        val fruits = arrayListOf(
            getString(R.string.pdp_sub_category_sort_az),
            getString(R.string.pdp_sub_category_sort_za),
            getString(R.string.PRN_074)
        )
        popup.setAdapter(SortOptionAdapter(this, fruits))
        popup.isModal = true
        popup.setDropDownGravity(Gravity.END)
        popup.width = resources.getDimension(R.dimen.default_140).toInt()
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.popu_sort_bg))
        popup.anchorView = tvSort

        popup.setOnItemClickListener { _, _, position, _ ->
            tvSort.text = fruits[position]
            when (position) {
                0 -> couponAdapter.sortByASC()
                1 -> couponAdapter.sortByDESC()
                2 -> couponAdapter.sortByDefault()
            }
            popup.dismiss()
        }

        tvSort.setOnClickListener(object : View.OnClickListener {
            // Kept per listener instance and starting at 0, so the first tap always opens the
            // popup.
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                // Ignore repeated taps within 800 ms
                if (now - lastClickTime > 800L) {
                    // With taps at 1000 ms and 1500 ms, the gap is 500, which is not over 800, so
                    // the second tap is ignored.
                    lastClickTime = now
                    popup.show()
                }
            }
        })
    }

    override fun observeViewModel() {
        // Errors go to showErrorCannotRedirectSubmitPage. A success forwards the balance, display
        // mode and selected card that this screen received.
        viewModelObserve(selectSubCategoryViewModel.redeemResult) { result ->
            handleResponse(
                response = result,
                onError = ::showErrorCannotRedirectSubmitPage
            ) { redeem ->
                // The reward's detail opens its confirm page, whose OK result (4660) closes this one.
                startActivityForResult(Intent(this, RenviRixConfigActivity::class.java)
                    .putExtra("EXTRA_REDEEM_RESPONSE", redeem)
                    .putExtra("EXTRA_ALL_REDEEM_POINT", pointStr)
                    .putExtra("EXTRA_ALL_REDEEM_DISPLAY_MODE", groupLevel?.displayMode)
                    .putExtra("EXTRA_SELECTED_CARD", currentSelectedCard), 4660)
            }
        }
    }
}
