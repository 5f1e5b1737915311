/*
 * A two-argument function object bound to a BaseRecyclerViewAdapter that takes a View and a
 * nullable item and returns Boolean, matching the arity 2 given to Lambda.
 */
package com.zenrifen.installment.ui.launch

import android.view.View
import kotlin.jvm.internal.Lambda
import androidx.recyclerview.widget.RecyclerView

internal class BaseRecyclerViewAdapterOnBindViewHolder2 (private val adapter: BaseRecyclerViewAdapter<Any, RecyclerView.ViewHolder>): Lambda<Boolean>(2), Function2<View, Any?, Boolean> {
    override fun invoke(v: View, item: Any?): Boolean {
        throw NullPointerException()
    }
}
