/*
 * A vertical divider decoration that also adds the default_4 dimension, in pixels, above every row
 * except the first.
 */
package com.zenrifen.installment.ui.launch

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.app.R

class SpacingItemDecoration(context: Context) : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State) {
        // skip the first item
        super.getItemOffsets(outRect, view, parent, state)
        // The check uses the adapter position, so position 0 keeps only the offset from super. A
        // view that is being removed reports NO_POSITION (-1) and so still gets the top offset.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = parent.resources.getDimensionPixelSize(R.dimen.default_4)
        }
    }

}
