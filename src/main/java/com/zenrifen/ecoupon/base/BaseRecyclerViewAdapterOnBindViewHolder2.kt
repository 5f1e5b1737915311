/*
 * A callback taking a view and an item and answering with a Boolean, built with a
 * BaseRecyclerViewAdapter.
 */
package com.zenrifen.ecoupon.base

import android.view.View

internal class BaseRecyclerViewAdapterOnBindViewHolder2(
  adapter: BaseRecyclerViewAdapter<Any?, *>
) : (View, Any?) -> Boolean {

  override fun invoke(v: View, item: Any?): Boolean {
    throw NullPointerException()
  }
}
