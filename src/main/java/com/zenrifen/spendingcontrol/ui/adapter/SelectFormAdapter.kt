/*
 * Lists form choices in a RecyclerView and passes a tapped row's FormBottomSheetModel to
 * onItemClick. Each bind attaches a TapOrLongPressListener to the row root, which decides what
 * counts as a tap and calls back into this adapter's onItemClick.
 */
package com.zenrifen.spendingcontrol.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.form.model.FormBottomSheetModel
import databinding.ItemSelectFormBottomSheetBinding
import com.zenrifen.app.R
import kotlin.jvm.internal.Ref

class SelectFormAdapter(private val currentLanguage: String, val onItemClick: (FormBottomSheetModel) -> Unit) : RecyclerView.Adapter<SelectFormAdapter.SelectFormViewHolder>() {

    /**
     * Assigned from outside as a whole list; getItemCount and onBindViewHolder index it directly.
     */
    var items: List<FormBottomSheetModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectFormViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_form_bottom_sheet, parent, false)
        // missingId follows the lookups so the exception names the one that failed: a layout with
        // tvName but no vSeparator reports vSeparator. vSeparator is only checked and is not
        // passed to the binding.
        var missingId = R.id.tvName
        val tvName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvName)
        if (tvName != null) {
            missingId = R.id.vSeparator
            if (ViewBindings.findChildViewById<View>(view, R.id.vSeparator) != null) {
                val binding = ItemSelectFormBottomSheetBinding(view as ConstraintLayout, tvName)
                return SelectFormViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: SelectFormViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val root = binding.root
        val touchSlop = ViewConfiguration.get(root.context).scaledTouchSlop
        val downX = Ref.FloatRef()
        val downY = Ref.FloatRef()
        root.isClickable = true
        // A new listener with its own down-point refs replaces the one a recycled row had, so a
        // tap reports this position's item.
        root.setOnTouchListener(TapOrLongPressListener(downX, downY, touchSlop, root, this, item))
        // Only the exact code "TH" picks the Thai name; any other value, including "th", shows the
        // English one.
        val text = if (currentLanguage == "TH") item.displayNameTH else item.displayNameEN
        binding.tvName.text = text
    }

    override fun getItemCount() = items.size

    inner class SelectFormViewHolder(val binding: ItemSelectFormBottomSheetBinding) : RecyclerView.ViewHolder(binding.root)
}
