/*
 * Shows uploaded documents in a RecyclerView, each row with a thumbnail, an approval mark, a name
 * and a delete icon. A tap on the delete icon, filtered by UploadedDocTouchListener, passes that
 * row's UploadedDoc to onItemDeleted. Rows come from ListAdapter's submitted list, and
 * DIFF_CALLBACK decides which rows are rebound when a new list arrives.
 */
package com.zenrifen.spendingcontrol.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import databinding.ItemUploadedDocsBinding
import app.form.model.UploadedDoc
import com.zenrifen.app.R
import kotlin.jvm.internal.Ref

class UploadedDocsAdapter(val onItemDeleted: (UploadedDoc) -> Unit) :
    ListAdapter<UploadedDoc, UploadedDocsAdapter.UploadedDocViewHolder>(DIFF_CALLBACK) {

    /**
     * Lets the adapter be built without a handler; delete taps then do nothing.
     */
    constructor() : this({})

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadedDocViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_uploaded_docs, parent, false)
        // missingId names the first child not found, checked in the order ivDelete, ivIcon,
        // ivMark, tvName.
        var missingId = R.id.ivDelete
        val ivDelete = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivDelete)
        if (ivDelete != null) {
            missingId = R.id.ivIcon
            val ivIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivIcon)
            if (ivIcon != null) {
                missingId = R.id.ivMark
                val ivMark = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivMark)
                if (ivMark != null) {
                    missingId = R.id.tvName
                    val tvName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvName)
                    if (tvName != null) {
                        val binding = ItemUploadedDocsBinding(view as ConstraintLayout, ivDelete, ivIcon, ivMark, tvName)
                        return UploadedDocViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: UploadedDocViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        // A bitmap on the item takes priority; imageResId is used only when bitmap is null.
        item.bitmap?.let { binding.ivIcon.setImageBitmap(it) } ?: binding.ivIcon.setImageResource(item.imageResId)

        // approved has three states: null hides the mark, while true and false show it.
        binding.ivMark.visibility = if (item.approved != null) View.VISIBLE else View.GONE

        // false picks the failed icon and pink-red text; true and null both pick the approved icon
        // and white text, though for null the mark is hidden.
        val (radioIcon, textAppearance) = if (item.approved == false) {
            R.drawable.ic_radio_failed to R.style.Text17_PinkRed
        } else {
            R.drawable.ic_radio_approved to R.style.Text17_White
        }
        binding.ivMark.setImageResource(radioIcon)
        binding.tvName.apply{
            setTextAppearance(textAppearance)
            text = item.name
        }

        // The listener goes on the delete icon, not the row root, so only taps on that icon reach
        // onItemDeleted and the 800 ms tap guard is tracked on the icon view.
        val root = binding.ivDelete
        val touchSlop = ViewConfiguration.get(root.context).scaledTouchSlop
        val downX = Ref.FloatRef()
        val downY = Ref.FloatRef()
        root.isClickable = true
        root.setOnTouchListener(UploadedDocTouchListener(downX, downY, touchSlop, root, this, item))
    }

    inner class UploadedDocViewHolder(val binding: ItemUploadedDocsBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UploadedDoc>() {
            // Items match by equality; DiffUtil asks areContentsTheSame only for matched pairs,
            // where an equal name means the row is not rebound.
            override fun areItemsTheSame(oldItem: UploadedDoc, newItem: UploadedDoc) = oldItem == newItem

            override fun areContentsTheSame(oldItem: UploadedDoc, newItem: UploadedDoc) = oldItem.name == newItem.name
        }
    }
}
