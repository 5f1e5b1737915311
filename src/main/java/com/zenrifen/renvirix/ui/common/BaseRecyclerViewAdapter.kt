package com.zenrifen.renvirix.ui.common

import androidx.recyclerview.widget.RecyclerView

/**
 * T is the item type; V is the view holder type the adapter creates.
 */
abstract class BaseRecyclerViewAdapter<T, V : RecyclerView.ViewHolder> : RecyclerView.Adapter<V>()
