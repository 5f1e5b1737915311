/*
 * Supplies rows for a list-backed popup of upload options, each showing a menu icon and a label
 * from a PopupUploadFileModel. Every getView call inflates a new row, checks its three child views
 * and fills them, with the item position used as its id.
 */
package com.zenrifen.spendingcontrol.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.form.model.PopupUploadFileModel
import com.zenrifen.app.R

class UploadFileMenuAdapter(private val list: List<PopupUploadFileModel>) : BaseAdapter() {

    override fun getCount() = list.size

    override fun getItem(position: Int) = list[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_upload_file_menu, parent, false)
        // missingId follows the lookups so the exception names the first child not found, in the
        // order ivMenu, tvMenu, vLine.
        var missingId = R.id.ivMenu
        val ivMenu = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivMenu)
        if (ivMenu != null) {
            missingId = R.id.tvMenu
            val tvMenu = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvMenu)
            if (tvMenu != null) {
                missingId = R.id.vLine
                val vLine = ViewBindings.findChildViewById<View>(view, R.id.vLine)
                if (vLine != null) {
                    val root = view as ConstraintLayout
                    // The divider separates rows, so it is hidden on the last one: with three
                    // items, position 2 gets GONE and positions 0 and 1 get VISIBLE.
                    val isLastItem = position == list.size - 1
                    val item = getItem(position)
                    tvMenu.text = item.menuId
                    ivMenu.setImageResource(item.imageResId)
                    vLine.visibility = if (isLastItem) View.GONE else View.VISIBLE
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
