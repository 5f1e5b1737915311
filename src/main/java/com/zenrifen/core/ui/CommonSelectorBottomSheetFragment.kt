/*
 * Shows a titled list of ListItem entries in a bottom sheet and reports the one the user picks.
 * Picking an item runs onSelected, rewrites the selected flags in the caller's list and dismisses
 * the sheet. The clear icon dismisses the sheet through its own touch handling, which repeats the
 * slop, obscured-window and 800 ms checks of the touch listener classes. Each resume attaches a
 * CommonSelectorPeekListener that sets the sheet's peek height to the content's measured height.
 */
package com.zenrifen.core.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.Checkable
import com.zenrifen.app.R
import app.databinding.FragmentCommonSelectorBinding
import com.zenrifen.core.adapter.CommonSelectorListAdapter
import com.zenrifen.core.base.BaseBindingBottomSheetFragment
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import app.model.slider.ListItem
import com.zenrifen.core.util.show
import kotlin.math.abs

class CommonSelectorBottomSheetFragment(
    private val title: String? = null,
    private val selectedList: List<ListItem> = emptyList(),
    private val onSelected: ((ListItem) -> Unit)? = null
) : BaseBindingBottomSheetFragment<FragmentCommonSelectorBinding>() {
    private val adapter by lazy {
        // Order matters to callers: onSelected sees the item before the list flags are updated and
        // before the sheet closes.
        CommonSelectorListAdapter {
            onSelected?.invoke(it)
            updateSelection(it)
            dismiss()
        }
    }

    override fun inflateBinding(): FragmentCommonSelectorBinding =
        FragmentCommonSelectorBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates (rotation, process restore) comes back through the
        // no-argument constructor, without its list and callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Nothing to load here, because the list arrives through the constructor.
     */
    override fun loadData() {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        binding!!.logo.apply {
            tvTitleLeft.text = title
            ivRight.apply {
                show()
                setImageResource(R.drawable.ic_clear)
                val viewConfig = ViewConfiguration.get(context)
                val touchSlop = viewConfig.scaledTouchSlop
                // These plain locals are captured by the lambda, so the down position survives
                // from ACTION_DOWN to later events of the same gesture.
                var downX = 0f
                var downY = 0f

                setOnTouchListener { view, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.x
                            downY = event.y
                            return@setOnTouchListener true
                        }

                        MotionEvent.ACTION_CANCEL -> {
                            return@setOnTouchListener true
                        }

                        MotionEvent.ACTION_UP -> {
                            val upX = event.x
                            val upY = event.y

                            val deltaX: Float = abs(downX - upX)
                            val deltaY: Float = abs(downY - upY)

                            if (deltaX <= touchSlop && deltaY <= touchSlop) {
                                val isObscured =
                                    event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0
                                if (isObscured) {
                                    // Returning false leaves a tap on an obscured window
                                    // unconsumed and unacted on.
                                    return@setOnTouchListener false
                                } else {
                                    val currentTimeMillis = System.currentTimeMillis()
                                    if (currentTimeMillis - view.getViewTagValue() > 800 || view is Checkable) {
                                        view.setViewTagValue(currentTimeMillis)
                                        this@CommonSelectorBottomSheetFragment.dismiss()
                                        return@setOnTouchListener true
                                    }
                                }
                            }
                            // Releases that moved too far or came too soon are still consumed, so
                            // nothing else reacts to them.
                            return@setOnTouchListener true
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val upX = event.x
                            val upY = event.y

                            val deltaX: Float = abs(downX - upX)
                            val deltaY: Float = abs(downY - upY)

                            return@setOnTouchListener !(deltaX > touchSlop || deltaY > touchSlop)
                        }
                    }

                    // Other actions that match no branch are not consumed.
                    return@setOnTouchListener false
                }
            }
        }
        binding!!.recyclerView.adapter = adapter
        adapter.items = selectedList
        // Refreshes every row after the new list is assigned.
        adapter.notifyDataSetChanged()
    }


    /**
     * Marks as selected every entry whose id equals the picked one and clears the rest. With ids
     * 1, 2, 3 and item 2 picked, the flags become false, true, false. It changes the items the
     * caller passed in.
     */
    fun updateSelection(listItem: ListItem) {
        selectedList.forEach { item ->
            item.selected = item.id == listItem.id
        }
    }

    override fun onResume() {
        super.onResume()
        // A new listener is added on every resume, but each one removes itself after its first
        // layout change.
        view?.addOnLayoutChangeListener(CommonSelectorPeekListener(this))
    }
}
