/*
 * A view, item and index callback tied to a SingleViewTypeAdapter; invoking it always throws
 * NullPointerException.
 */
package com.zenrifen.renvirix.ui.common

import android.view.View

internal class CreateViewHolderAction(
    private val outer: SingleViewTypeAdapter<*>
) : Function3<View, Any?, Int, Unit> {

    override fun invoke(v: View, o: Any?, i: Int) {
        throw NullPointerException()
    }
}
