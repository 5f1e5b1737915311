/*
 * A three-argument function object bound to a SingleViewTypeAdapter that takes a View, a nullable
 * item and an Int and returns Unit.
 */
package com.zenrifen.installment.ui.launch

import android.view.View
import kotlin.jvm.internal.Lambda

internal class SingleViewTypeAdapterOnCreateViewHolder1 (private val adapter: SingleViewTypeAdapter<Any>):
    Lambda<Unit>(3), Function3<View, Any?, Int, Unit> {
    override fun invoke(v: View, item: Any?, i: Int) {
        throw NullPointerException()
    }

}
