/*
 * A (Boolean) -> Unit whose invoke ignores the result; it fits syncArtworks' onDone.
 */
package com.zenrifen.core.ui.card

internal class SyncCardArtworksResult : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {}
}
