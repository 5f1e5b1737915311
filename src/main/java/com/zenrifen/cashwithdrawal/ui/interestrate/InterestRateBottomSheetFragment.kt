/*
 * Shows the rate list handed to its constructor in a bottom sheet with a title and a close icon.
 * initViews fills the adapter with that list's InstallmentPlanItem entries and wires the close
 * icon so that a single, debounced tap dismisses the sheet. onResume attaches a
 * BottomSheetPeekListener to the root view, so the sheet's collapsed height matches its laid-out
 * content.
 */
package com.zenrifen.cashwithdrawal.ui.interestrate

import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.app.R
import app.databinding.FragmentCommonSelectorBinding
import com.zenrifen.cashwithdrawal.adapter.InterestRateListAdapter
import installment.InstallmentPlanItem
import com.zenrifen.core.base.BaseBindingBottomSheetFragment
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.show
import kotlin.math.abs

class InterestRateBottomSheetFragment(
    private val interestRateInfoList: ArrayList<Parcelable> = ArrayList(),
) : BaseBindingBottomSheetFragment<FragmentCommonSelectorBinding>() {

    private val adapter by lazy { InterestRateListAdapter() }

    override fun inflateBinding(): FragmentCommonSelectorBinding =
        FragmentCommonSelectorBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates (rotation, process restore) comes back through the
        // no-argument constructor, without its rates, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun initViews() {
        binding?.apply {
            logo.tvTitleLeft.text = getString(R.string.CDW_030)

            logo.ivRight.show()
            logo.ivRight.setImageResource(R.drawable.ic_clear)
            val closeButton = logo.ivRight
            val touchSlop = ViewConfiguration.get(closeButton.context).scaledTouchSlop
            var downX = 0f
            var downY = 0f
            closeButton.isClickable = true
            // Single tap within the touch slop, debounced by 800 ms
            closeButton.setOnTouchListener { _, event ->
                when (event.action) {
                    // Returning true here keeps the rest of the gesture coming to this listener,
                    // with the down position saved for the slop checks.
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        true
                    }
                    MotionEvent.ACTION_UP -> {
                        // A finger lifted beyond the touch slop on either axis counts as a drag:
                        // the event is consumed with no action.
                        if (abs(event.x - downX) <= touchSlop && abs(event.y - downY) <= touchSlop) {
                            // Taps delivered while the window is obscured are not handled
                            if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                                val now = System.currentTimeMillis()
                                // The gap must exceed 800 ms, so a second tap 300 ms after the
                                // first does not dismiss again, though the event is still
                                // consumed.
                                if (now - closeButton.getViewTagValue() > 800L || closeButton is Checkable) {
                                    closeButton.setViewTagValue(now)
                                    dismiss()
                                }
                                true
                            } else {
                                false
                            }
                        } else {
                            true
                        }
                    }
                    MotionEvent.ACTION_MOVE ->
                        abs(event.x - downX) <= touchSlop && abs(event.y - downY) <= touchSlop
                    MotionEvent.ACTION_CANCEL -> true
                    else -> false
                }
            }

            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
            // Entries of the constructor list that are not InstallmentPlanItem are left out; an
            // empty list gives an empty sheet.
            adapter.items = interestRateInfoList.filterIsInstance<InstallmentPlanItem>()
            adapter.notifyDataSetChanged()
        }
    }

    override fun loadData() {}

    override fun onResume() {
        super.onResume()
        // The listener removes itself after one layout change, so adding it on every resume
        // re-measures the peek height each time the sheet comes back; with no view yet, nothing is
        // attached.
        view?.let { container ->
            container.addOnLayoutChangeListener(BottomSheetPeekListener(this))
        }
    }
}
