/*
 * A no-op callback taking a WheelItem; invoking it has no effect.
 */
package com.zenrifen.core.widget

import wheel.WheelItem

internal object WheelSelectViewSetOnSelectItemLambda : (WheelItem) -> Unit {
    override fun invoke(item: WheelItem) {
    }
}
