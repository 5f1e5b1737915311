/*
 * Abstract RecyclerView adapter typed by item type T and view-holder type V.
 */
package com.zenrifen.installment.ui.launch

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T, V: RecyclerView.ViewHolder> : RecyclerView.Adapter<V>()
