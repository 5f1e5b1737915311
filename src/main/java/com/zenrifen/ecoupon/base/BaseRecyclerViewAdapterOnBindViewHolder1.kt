/*
 * A two-argument callback taking a view and an item, built with a BaseRecyclerViewAdapter.
 */
package com.zenrifen.ecoupon.base

import android.view.View

internal class BaseRecyclerViewAdapterOnBindViewHolder1(
  adapter: BaseRecyclerViewAdapter<Any?, *>
) : (View, Any?) -> Unit {

  override fun invoke(v: View, item: Any?) {
    throw NullPointerException()
  }
}
