/*
 * Adapter base that fixes the view-holder type to RecyclerView.ViewHolder, leaving only item type
 * T.
 */
package com.zenrifen.installment.ui.launch

import androidx.recyclerview.widget.RecyclerView

abstract class SingleViewTypeAdapter<T> : BaseRecyclerViewAdapter<T, RecyclerView.ViewHolder>()
