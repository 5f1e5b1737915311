/*
 * Describes one shortcut entry: display texts, icon, type and optional target.
 */
package com.zenrifen.onboard.model

data class ShortcutItemInfo(
    val icon: String?,
    val subtitle: String?,
    val title: String?,
    val titleThai: String?,
    val type: String?,
    val targetInfo: TargetInfo?
)
