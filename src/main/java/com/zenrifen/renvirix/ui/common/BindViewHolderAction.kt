/*
 * A view-and-item callback tied to an adapter; invoking it always throws NullPointerException.
 */
package com.zenrifen.renvirix.ui.common

import android.view.View

internal class BindViewHolderAction(
    private val outer: BaseRecyclerViewAdapter<*, *>
) : Function2<View, Any?, Unit> {

    override fun invoke(v: View, o: Any?) {
        throw NullPointerException()
    }
}
