/*
 * Shows redeem groups as a horizontal row of selectable text tabs. The host submits a list of
 * groups, and each group's own isSelect flag decides the highlight and text style while binding.
 * Each bind attaches a fresh touch listener. The listener reports a tap to onClick with the item
 * that was bound. The diff callback treats groups with equal name, redeem type and sub-category
 * list as the same row, and uses equals to decide whether the row's content changed.
 */
package com.zenrifen.renvirix.ui.overall

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import app.binding.TextRowBinding
import app.redeem.GroupLevelRedeemDisplay
import kotlin.math.abs

/**
 * onClick defaults to an empty lambda, so an adapter built without a handler ignores taps.
 */
internal class PointGroupCategoryAdapter(
  private val onClick: (group: GroupLevelRedeemDisplay) -> Unit = {}
) : ListAdapter<GroupLevelRedeemDisplay, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    with(holder as GroupViewHolder) {
      val item = getItem(position)
      with(binding) {
        textView.text = item.name
        // The selected state on the root lets the layout show a selected background, while the
        // text style is switched below.
        rootView.isSelected = item.isSelect
        if(item.isSelect){
          textView.setTextAppearance(R.style.Text16_White_Bold)
        } else {
          textView.setTextAppearance(R.style.Text16_GrayTextDisable)
        }
        // downX and downY are local to this bind, so each bound row tracks its own press start.
        val touchSlop = ViewConfiguration.get(rootView.context).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        rootView.filterTouchesWhenObscured = true
        // A touch that ends close to where it started counts as a click
        rootView.setOnTouchListener { _, event ->
          when (event.action) {
            MotionEvent.ACTION_DOWN -> {
              downX = event.x
              downY = event.y
            }
            MotionEvent.ACTION_UP -> {
              // Example: with a slop of 16 px, a press at x=100 that lifts at x=110 is a tap, but
              // lifting at x=120 is not.
              if (abs(event.x - downX) < touchSlop && abs(event.y - downY) < touchSlop) {
                // performClick keeps the view's accessibility click behaviour, since the touch
                // listener replaces normal click handling.
                rootView.performClick()
                onClick.invoke(item)
              }
            }
          }
          // Returning true consumes every event, so the row gets no other click or long-press
          // handling.
          true
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_point_group_category, parent, false)
    // If the layout lacks tvGroupName, the lookup fails here with the resource name in the message
    // rather than later during bind.
    val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvGroupName)
    if (textView == null) {
      throw NullPointerException(
        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvGroupName))
      )
    }
    // The layout's root must be a LinearLayoutCompat, or this cast throws.
    return GroupViewHolder(
      binding = TextRowBinding(view as LinearLayoutCompat, textView)
    )
  }

  class GroupViewHolder(val binding: TextRowBinding) : RecyclerView.ViewHolder(binding.rootView)

  companion object {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GroupLevelRedeemDisplay>() {
      override fun areItemsTheSame(
        oldItem: GroupLevelRedeemDisplay,
        newItem: GroupLevelRedeemDisplay
      ): Boolean {
        // Two entries are the same item only when name, redeem type and sub-categories all match.
        return (oldItem.name == newItem.name) && (oldItem.redeemType == newItem.redeemType) && (oldItem.subCategoryList == newItem.subCategoryList)
      }

      override fun areContentsTheSame(
        oldItem: GroupLevelRedeemDisplay,
        newItem: GroupLevelRedeemDisplay
      ): Boolean {
        // Relies on the equals of GroupLevelRedeemDisplay, so a change in isSelect counts as new
        // content only if equals compares that flag.
        return oldItem == newItem
      }
    }
  }
}
