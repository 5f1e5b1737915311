/*
 * Adapts a Boolean readiness callback so that it delivers the cached artwork for one product id.
 */
package com.zenrifen.dashboard.ui.cardinfo.image

import com.zenrifen.core.ui.card.CardArtworkInfo

class ArtworkCacheReadyCallback(
    private val onArtworkResourcesReady: (artwork: CardArtworkInfo?) -> Unit,
    private val provider: DashboardCardArtworkProvider,
    private val productId: String,
) : (Boolean) -> Unit {
    override fun invoke(
        ready: Boolean,
    ) {
        // This runs for true and false alike, and passes null when nothing is cached.
        onArtworkResourcesReady(provider.artworkCache[productId])
    }
}
