/*
 * Holds the URL that a shortcut item points to, which may be null.
 */
package com.zenrifen.onboard.model

data class TargetInfo(
    val url: String?
)
