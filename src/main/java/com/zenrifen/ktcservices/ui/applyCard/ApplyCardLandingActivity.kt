/*
 * Shows a pager of card-application pages that the user can only change through a bottom
 * navigation bar, and puts an alert badge on the second tab. getViewBinding builds the binding by
 * hand. setUpViews attaches the pager adapter, links tab selection to pages, inflates the badge
 * into the second tab and seeds flagLiveData from prefs. observeViewModel then shows or hides the
 * badge from that flag, and it needs badgeLayout, which only setUpViews assigns. A result code of
 * 1002 from a child activity returns the screen to the second tab and marks the alert as read.
 */
package com.zenrifen.ktcservices.ui.applyCard

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.customer.AlertReadRequest
import com.zenrifen.ktcservices.common.BaseKTCServicesScreen
import com.zenrifen.ktcservices.ui.adapter.ApplyCardPagerAdapter
import databinding.ActivityApplyCardLandingBinding
import databinding.LayoutAlertsBadgeBinding
import extensions.observeLiveData
import org.koin.androidx.viewmodel.ext.android.viewModel

class ApplyCardLandingActivity : BaseKTCServicesScreen<ViewBinding>() {

    private val viewModel: ApplyCardViewModel by viewModel()

    private val applyCardPagerAdapter: ApplyCardPagerAdapter by lazy {
        ApplyCardPagerAdapter(supportFragmentManager, lifecycle)
    }

    /**
     * Assigned only in setUpViews, and only when the second tab item exists; if the flag observer
     * runs before that, reading this throws UninitializedPropertyAccessException.
     */
    private lateinit var badgeLayout: LayoutAlertsBadgeBinding

    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_apply_card_landing, null, false)
        // Tracks which required view is being checked, so the exception names the first one
        // missing; for example, if navBottom is found but vpMain is not, the message names vpMain.
        var id = R.id.navBottom
        val navBottom = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.navBottom)
        if (navBottom != null) {
            id = R.id.vpMain
            val vpMain = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vpMain)
            if (vpMain != null) {
                // The layout root must be a ConstraintLayout, otherwise this cast throws
                // ClassCastException.
                return ActivityApplyCardLandingBinding(view as ConstraintLayout, navBottom, vpMain)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The badge follows the flag, so true makes it VISIBLE and false makes it GONE; the safe
        // call skips the update if tvBadge is not found.
        viewModel.flagLiveData.observeLiveData(this) { show ->
            val badge = badgeLayout.root.findViewById<TextView>(R.id.tvBadge)
            badge?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, so 1002 from any request, including one started by a child
        // fragment, triggers the reset.
        if (resultCode == 1002) {
            resetToCardTab()
        }
    }

    private fun resetToCardTab() {
        // pop the top fragment
        if (supportFragmentManager.backStackEntryCount > 0) {
            // Removes at most one back stack entry, and FragmentManager applies the pop
            // asynchronously.
            supportFragmentManager.popBackStack()
        }

        // reset bottom tab
        (binding as ActivityApplyCardLandingBinding).navBottom.menu.getItem(1).isChecked = true
        (binding as ActivityApplyCardLandingBinding).vpMain.setCurrentItem(1, false)

        // clear alert flag + read alert
        viewModel.flagLiveData.value = false
        with(viewModel) {
            // The pref is cleared before the read request is sent, so later resets do not send the
            // request again; the request's callback ignores the result.
            if (prefs.isApplyProductAlert) {
                prefs.isApplyProductAlert = false
                alertReadUseCase(AlertReadRequest("ApplyProductCardStatusUpdate")) { }
            }
        }
    }

    override fun setUpViews() {
        super.setUpViews()
        initCustomToolbar(type = "SIMPLE")
        with(binding as ActivityApplyCardLandingBinding) {
            vpMain.adapter = applyCardPagerAdapter
            // Swiping is off, so pages change only through the bottom navigation listener or
            // setCurrentItem.
            vpMain.isUserInputEnabled = false

            navBottom.let {
                // Iterate through each bottom nav menu item
                (navBottom.getChildAt(0) as BottomNavigationMenuView).let {
                    // Assumes the first child of BottomNavigationView is its menu view and that
                    // every child of that is an item view; otherwise the casts throw.
                    for (i in 0 until it.childCount) {
                        val iconView = it.getChildAt(i) as BottomNavigationItemView
                        makeTextsSingleLine(iconView)
                    }
                }

                // Show the page that belongs to the selected menu item
                it.setOnNavigationItemSelectedListener { item ->
                    val menu = navBottom.menu
                    // Maps the selected menu item to its position, which is used as the page
                    // index; for example, selecting the third item's id moves the pager to page 2
                    // without animation. Returning true lets the item show as selected.
                    for (index in 0 until menu.size()) {
                        if (menu.getItem(index).itemId == item.itemId) {
                            vpMain.setCurrentItem(index, false)
                        }
                    }
                    true
                }
            }

            (navBottom.getChildAt(0)
                    as BottomNavigationMenuView).getChildAt(1)?.let { view ->
                layoutInflater.inflate(R.layout.layout_alerts_badge, view as BottomNavigationItemView)
                // Checks that the inflated badge layout really contains tvBadge before the binding
                // is built, in the same style as getViewBinding.
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvBadge) == null) {
                    val resourceName = view.resources.getResourceName(R.id.tvBadge)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
                badgeLayout = LayoutAlertsBadgeBinding(view)
            }

            // Starts the badge from the stored alert pref, so an alert that was still unread when
            // the screen was last shown appears again on opening.
            viewModel.flagLiveData.value = viewModel.prefs.isApplyProductAlert
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Walks the view tree depth-first. Every TextView at any depth is made single-line and
         * centred, with ellipsizing turned off, and nested ViewGroups are searched the same way.
         */
        fun makeTextsSingleLine(viewGroup: ViewGroup) {
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                if (child is TextView) {
                    child.ellipsize = null
                    child.isSingleLine = true
                    child.textAlignment = View.TEXT_ALIGNMENT_CENTER
                } else if (child is ViewGroup) {
                    // Recursively call makeTextsSingleLine for nested ViewGroups
                    makeTextsSingleLine(child)
                }
            }
        }
    }
}
