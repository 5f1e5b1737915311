/*
 * Shows ItemAppSecurity rows in a RecyclerView, either with a checkbox per row or, when compact is
 * true, as bulleted names with the checkbox hidden. ListAdapter diffs each submitted list with
 * AppSecurityDiffCallback. onCreateViewHolder inflates the row and builds its binding by hand.
 * onBindViewHolder fills the row and attaches a new AppSecurityCheckChangeListener, which writes
 * the check state back to the item and passes the item to onCheckBoxClick.
 */
package com.zenrifen.login.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.util.dpToPx
import databinding.ItemAppSecurityBinding
import app.security.ItemAppSecurity

class AppSecurityListAdapter(
    private val onCheckBoxClick: (ItemAppSecurity) -> Unit = AppSecurityNoOpClickListener,
    private val compact: Boolean = false  // true = compact style (no checkbox, bullet prefix)
) : ListAdapter<ItemAppSecurity, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Holds no state, so one instance serves every adapter.
         */
        private val diffCallback = AppSecurityDiffCallback()
    }

    class AppSecurityViewHolder(val binding: ItemAppSecurityBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class AppSecurityDiffCallback : DiffUtil.ItemCallback<ItemAppSecurity>() {
        /**
         * Rows count as the same entry when appId matches, even if other fields differ;
         * areContentsTheSame then uses equals to decide whether the row is rebound.
         */
        override fun areItemsTheSame(oldItem: ItemAppSecurity, newItem: ItemAppSecurity): Boolean =
            oldItem.appId == newItem.appId

        override fun areContentsTheSame(oldItem: ItemAppSecurity, newItem: ItemAppSecurity): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app_security, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.checkbox
        val checkbox: AppCompatCheckBox? = ViewBindings.findChildViewById(view, R.id.checkbox)
        if (checkbox != null) {
            missingId = R.id.tvName
            val tvName: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tvName)
            if (tvName != null) {
                return AppSecurityViewHolder(
                    ItemAppSecurityBinding(view as ConstraintLayout, checkbox, tvName)
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as AppSecurityViewHolder
        val item = getItem(position)
        // Compares against currentList, so in a three-item list only position 2 is last, and in a
        // one-item list position 0 is.
        val isLastItem = position == currentList.size - 1
        itemHolder.binding.apply {
            if (compact) {
                root.setPadding(0, 0, 0, 0)
            } else {
                root.setPadding(
                    0,
                    root.resources.dpToPx(8),
                    0,
                    root.resources.dpToPx(8),
                )
            }
            tvName.setTextAppearance(if (compact) R.style.Text16_White_Bold else R.style.Text17_White_Bold)
            tvName.text = if (compact) "   ●   ${item.appName}" else item.appName
            checkbox.apply {
                // A recycled holder still has the listener for its previous item; clearing it
                // first stops the isChecked assignment from reporting a change for that old item.
                setOnCheckedChangeListener(null)
                isChecked = item.isCheck
                // Hiding the checkbox in compact mode does not skip the listener below, which is
                // still attached.
                visibility = if (compact) View.GONE else View.VISIBLE
                setOnCheckedChangeListener(
                    AppSecurityCheckChangeListener(item, onCheckBoxClick)
                )
            }
            // This replaces the 8 dp top and bottom padding set above, so the last non-compact row
            // keeps its top padding and has none at the bottom.
            if (isLastItem && !compact) {
                root.setPadding(0, root.resources.dpToPx(8), 0, 0)
            }
        }
    }
}
