/*
 * A callback taking a view, an item and a position, built with a SingleViewTypeAdapter.
 */
package com.zenrifen.ecoupon.base

import android.view.View

internal class SingleViewTypeAdapterOnCreateViewHolder1(
  adapter: SingleViewTypeAdapter<Any?>
) : (View, Any?, Int) -> Unit {

  override fun invoke(v: View, item: Any?, position: Int) {
    throw NullPointerException()
  }
}
