/*
 * Shows a vertical list of installment plan items passed in through the intent, and closes when
 * its confirm button is tapped. getViewBinding inflates the layout and checks that each required
 * view exists before building the binding. onCreate then wires the adapter and fills it from the
 * "extra_interest_rate" extra. It also installs a touch listener that turns a single, debounced
 * tap into finish().
 */
package com.zenrifen.cashwithdrawal.ui.interestrate

import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import app.ui.binding2.RecyclerButtonBinding
import com.zenrifen.cashwithdrawal.adapter.InterestRateListAdapter
import com.zenrifen.cashwithdrawal.common.BaseCashWithdrawalActivity
import installment.InstallmentPlanItem
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.math.abs

class InstallmentInterestRateActivity : BaseCashWithdrawalActivity<RecyclerButtonBinding>() {

    private val adapter by lazy { InterestRateListAdapter() }

    /**
     * Each required child is looked up in turn, and id moves to the next one only after the
     * current one is found, so on failure id names the first missing view. If tvRateTitle is
     * absent, the exception reports its resource name. Only the button and the list go into the
     * binding; the other views just have to be present.
     */
    override fun getViewBinding(): RecyclerButtonBinding {
        val view = layoutInflater.inflate(R.layout.activity_installment_interest_rate, null, false)
        var id = R.id.btConfirm
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btConfirm)
        if (button != null) {
            id = R.id.clBtConfirm
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clBtConfirm) != null) {
                id = R.id.rcvInterestRate
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvInterestRate)
                if (recyclerView != null) {
                    id = R.id.tvRateTitle
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvRateTitle) != null) {
                        id = R.id.vDividerBottom
                        if (ViewBindings.findChildViewById<View>(view, R.id.vDividerBottom) != null) {
                            id = R.id.vDividerTop
                            if (ViewBindings.findChildViewById<View>(view, R.id.vDividerTop) != null) {
                                return RecyclerButtonBinding(view as ConstraintLayout, button, recyclerView)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCustomToolbar(getString(R.string.CWL_095), "SIMPLE")

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // Entries that are not InstallmentPlanItem are dropped; with no extra, the adapter keeps
        // whatever items it starts with.
        intent?.getParcelableArrayListExtra<Parcelable>("extra_interest_rate")?.let {
            adapter.items = it.filterIsInstance<InstallmentPlanItem>()
            adapter.notifyDataSetChanged()
        }

        val confirmButton = binding.button
        val touchSlop = ViewConfiguration.get(confirmButton.context).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        confirmButton.isClickable = true
        // Single tap within the touch slop, debounced by 800 ms
        confirmButton.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this
                // listener, with the down position saved for the slop checks.
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    true
                }
                MotionEvent.ACTION_UP -> {
                    if (abs(event.x - downX) <= touchSlop && abs(event.y - downY) <= touchSlop) {
                        // Taps delivered while the window is obscured are not handled
                        if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                            val now = System.currentTimeMillis()
                            // The tag holds the time of the last accepted tap; a tap at 1500 ms
                            // after one at 1000 ms is only 500 ms apart, so it is consumed without
                            // closing.
                            if (now - confirmButton.getViewTagValue() > 800L || confirmButton is Checkable) {
                                confirmButton.setViewTagValue(now)
                                finish()
                            }
                            true
                        } else {
                            false
                        }
                    } else {
                        true
                    }
                }
                // Once the finger drifts past the slop on either axis, the listener returns false
                // for the move.
                MotionEvent.ACTION_MOVE ->
                    abs(event.x - downX) <= touchSlop && abs(event.y - downY) <= touchSlop
                MotionEvent.ACTION_CANCEL -> true
                else -> false
            }
        }
    }
}
