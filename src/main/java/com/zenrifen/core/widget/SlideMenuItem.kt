/*
 * Data for a slide menu entry with mutable selection state and nested sub-entries.
 */
package com.zenrifen.core.widget

data class SlideMenuItem(
    val name: String,
    val itemId: String,
    val logoRes: String? = null,
    val selectable: Boolean = false,
    var isSelected: Boolean = true,
    var subItems: MutableList<SlideMenuItem> = ArrayList()
)
