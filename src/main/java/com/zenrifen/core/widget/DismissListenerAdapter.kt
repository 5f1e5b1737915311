/*
 * Adapts a lambda to DialogInterface: dismiss runs it, cancel does nothing.
 */
package com.zenrifen.core.widget

import android.content.DialogInterface

class DismissListenerAdapter(
  private val action: () -> Unit
) : DialogInterface {
  override fun cancel() {
  }

  override fun dismiss() {
    action.invoke()
  }
}
