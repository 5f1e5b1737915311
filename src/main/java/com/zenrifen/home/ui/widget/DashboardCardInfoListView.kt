/*
 * Dashboard widget that shows a titled pager of cards with group tabs and a coupon section. The
 * init block inflates a MotionLayout-rooted layout into this ConstraintLayout, checks the required
 * children and wraps some of them in DashboardTabsBinding. Card data lives only in an adapter that
 * callers assign: setListCard pushes a list into it and toggles the tabs, and getListCard reads it
 * back.
 */
package com.zenrifen.home.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.card.CardInfo2
import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R
import com.zenrifen.home.adapter.CreditCardAdapter
import app.binding.dashboard.DashboardItemBinding
import app.binding.dashboard.DashboardTabsBinding

// defStyleAttr is not passed on; the default style is always used
class DashboardCardInfoListView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : ConstraintLayout(context, attrs, DEFAULT_STYLE) {

    internal val binding: DashboardTabsBinding
    /**
     * Set by the caller; this class never attaches it to binding.pager, and while it is null
     * setListCard keeps no data.
     */
    var adapter: CreditCardAdapter? = null

    /**
     * Kotlin runs the primary constructor and init block before this body, so binding exists when
     * setTitle runs. Attribute index 0 is the first entry of the styleable, and if it is absent
     * the title falls back to R.string.blank.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, DEFAULT_STYLE) {
        context.obtainStyledAttributes(attrs, R.styleable.DashboardCardInfoListView).apply {
            getResourceId(0, R.string.blank).let {
                setTitle(it)
            }
        }.recycle()
    }

    init {
        // The layout is inflated without attaching and then added, so view is the layout's own
        // root rather than this container, which the MotionLayout cast below relies on.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_dashboard_card_info_list_view, this, false)
        addView(view)

        // Each required child missing from the layout throws a NullPointerException naming its id;
        // ivCoupon, tvCoupon, the title views, vLine and llDetails are only checked, not kept.
        val layoutCoupon = ViewBindings.findChildViewById<View>(view, R.id.layoutCoupon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.layoutCoupon)
            )
        if (ViewBindings.findChildViewById<AppCompatImageView>(layoutCoupon, R.id.ivCoupon) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + layoutCoupon.resources.getResourceName(R.id.ivCoupon)
            )
        }
        if (ViewBindings.findChildViewById<AppCompatTextView>(layoutCoupon, R.id.tvCoupon) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + layoutCoupon.resources.getResourceName(R.id.tvCoupon)
            )
        }
        val tvExp = ViewBindings.findChildViewById<AppCompatTextView>(layoutCoupon, R.id.tvExp)
            ?: throw NullPointerException(
                "Missing required view with ID: " + layoutCoupon.resources.getResourceName(R.id.tvExp)
            )
        if (ViewBindings.findChildViewById<AppCompatTextView>(layoutCoupon, R.id.tvTitleExp) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + layoutCoupon.resources.getResourceName(R.id.tvTitleExp)
            )
        }
        if (ViewBindings.findChildViewById<AppCompatTextView>(layoutCoupon, R.id.tvTitleTotal) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + layoutCoupon.resources.getResourceName(R.id.tvTitleTotal)
            )
        }
        val tvTotal = ViewBindings.findChildViewById<AppCompatTextView>(layoutCoupon, R.id.tvTotal)
            ?: throw NullPointerException(
                "Missing required view with ID: " + layoutCoupon.resources.getResourceName(R.id.tvTotal)
            )
        if (ViewBindings.findChildViewById<View>(layoutCoupon, R.id.vLine) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + layoutCoupon.resources.getResourceName(R.id.vLine)
            )
        }
        // The coupon root and the layout root (below) must be a ConstraintLayout and a
        // MotionLayout, or the casts throw ClassCastException.
        val coupon = DashboardItemBinding(layoutCoupon as ConstraintLayout, tvExp, tvTotal)

        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llDetails) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.llDetails)
            )
        }
        val root = view as MotionLayout
        val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tlCreditCardGroup)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tlCreditCardGroup)
            )
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
            )
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vpCreditCard)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.vpCreditCard)
            )
        binding = DashboardTabsBinding(root, coupon, tabs, title, pager)
    }

    private fun setTitle(@StringRes id: Int) {
        binding.title.text = context.getString(id)
    }

    /**
     * The list replaces the adapter's items and every row is rebound. Tabs show only for more than
     * one card: one card gives GONE, two give VISIBLE. Visibility updates even when adapter is
     * null.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setListCard(list: ArrayList<CardInfo2>) {
        adapter?.let {
            it.items = list
            it.notifyDataSetChanged()
        }
        binding.tabs.visibility = if (list.size > 1) View.VISIBLE else View.GONE
    }

    fun getListCard(): List<CardInfo2> {
        // Returns an empty list when no adapter is set, even after setListCard.
        return adapter?.items ?: emptyList()
    }

    companion object {
        /**
         * A style value of 0 means no default style attribute is used.
         */
        const val DEFAULT_STYLE = 0
    }
}
