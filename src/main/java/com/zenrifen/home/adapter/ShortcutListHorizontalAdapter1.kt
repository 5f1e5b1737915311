/*
 * Default shortcut callback whose invoke accepts any ShortcutEnum and does nothing.
 */
package com.zenrifen.home.adapter

import com.zenrifen.home.model.ShortcutEnum

// Default no-op shortcut callback.
internal object ShortcutListHorizontalAdapter1 : (ShortcutEnum) -> Unit {
    override fun invoke(p1: ShortcutEnum) {
    }
}
