/*
 * Shows the list of points-to-expire rows that arrive in the launching intent. getViewBinding
 * inflates the layout and builds the binding by hand. setUpViews first calls the base setup, then
 * reads the extra and feeds it to a MenuAdapter on the RecyclerView.
 */
package com.zenrifen.cardinfo.ui.points

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import android.widget.TextView
import app.binding.cards.ActivityPointsHistoryInfoBinding
import app.model.slider.ItemRowDetailModel
import com.zenrifen.app.R
import com.zenrifen.cardinfo.base.NewBaseCardInfoActivity
import com.zenrifen.core.adapter.MenuAdapter
import java.util.ArrayList

/**
 * Activity listing the points that will expire, passed in via the intent extra.
 */
class PointsHistoryInfoActivity : NewBaseCardInfoActivity<ViewBinding>() {
    private val rowDetailAdapter by lazy { MenuAdapter() }

    var pointsWillExpire: ArrayList<ItemRowDetailModel> = ArrayList()

    companion object {
        const val NO_VALUE = 0
    }

    override fun getViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_points_history_info, null, false)
        // All required child views must be present, otherwise report the missing one.
        var id = R.id.rvPointHistory
        val rvPointHistory = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (rvPointHistory != null) {
            id = R.id.tvExpireTitle
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                id = R.id.tvTitle
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    // tvExpireTitle and tvTitle are only checked for presence. The binding keeps
                    // just the root, which must be a ConstraintLayout for this cast, and the
                    // RecyclerView.
                    return ActivityPointsHistoryInfoBinding(view as ConstraintLayout, rvPointHistory)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setUpViews() {
        super.setUpViews()

        initCustomToolbar(type = "SIMPLE")
        // A null intent or a missing extra gives an empty list rather than null.
        pointsWillExpire = intent?.getParcelableArrayListExtra("EXTRA_POINTS_WILL_EXPIRE") ?: ArrayList()
        (binding as ActivityPointsHistoryInfoBinding).rvPointHistory.adapter = rowDetailAdapter
        rowDetailAdapter.useSubTextColor = false
        // With an empty list, submitList is skipped and the RecyclerView keeps its adapter's
        // current contents.
        if (pointsWillExpire.isNotEmpty()) rowDetailAdapter.submitList(pointsWillExpire)
    }
}
