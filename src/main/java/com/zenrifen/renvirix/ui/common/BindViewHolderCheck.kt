/*
 * A Boolean view-and-item check tied to an adapter; invoking it always throws
 * NullPointerException.
 */
package com.zenrifen.renvirix.ui.common

import android.view.View

internal class BindViewHolderCheck(
    private val outer: BaseRecyclerViewAdapter<*, *>
) : Function2<View, Any?, Boolean> {

    override fun invoke(v: View, o: Any?): Boolean {
        throw NullPointerException()
    }
}
