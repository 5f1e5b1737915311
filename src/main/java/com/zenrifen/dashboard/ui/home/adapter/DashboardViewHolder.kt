package com.zenrifen.dashboard.ui.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DashboardViewHolder protected constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * Zero matches the view type RecyclerView.Adapter reports by default.
         */
        const val DEFAULT_TYPE = 0

        /**
         * The card group page last bound; the card group handlers read it.
         */
        var currentPosition = 0
    }
}
