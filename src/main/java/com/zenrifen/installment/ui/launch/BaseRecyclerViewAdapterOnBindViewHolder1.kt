/*
 * A two-argument function object bound to a BaseRecyclerViewAdapter that takes a View and a
 * nullable item and returns Unit, matching the arity 2 passed to Lambda.
 */
package com.zenrifen.installment.ui.launch

import android.view.View
import kotlin.jvm.internal.Lambda
import androidx.recyclerview.widget.RecyclerView

internal class BaseRecyclerViewAdapterOnBindViewHolder1 (private val adapter: BaseRecyclerViewAdapter<Any, RecyclerView.ViewHolder>): Lambda<Unit>(2), Function2<View, Any?, Unit> {
    override fun invoke(v: View, item: Any?) {
        throw NullPointerException()
    }

}
