/*
 * Fetches card artwork URLs for product ids through two chained calls and keeps the results in an
 * in-memory map keyed by product id. syncArtworks first requests last-update values and indexes
 * that response by id. It then requests artwork for the returned products and stores one
 * CardArtworkInfo per returned artwork item. The readiness callback gets false when either call
 * fails or returns a null payload, true once entries are stored, and true at once when no ids are
 * left to request. artworkCache is public so that ArtworkCacheReadyCallback can read results after
 * the callback fires.
 */
package com.zenrifen.dashboard.ui.cardinfo.image

import com.zenrifen.apilayer.repository.card.GetCardArtworkLastUpdateRequest
import com.zenrifen.apilayer.repository.card.GetCardArtworkRequest
import com.zenrifen.apilayer.repository.card.ProductId
import com.zenrifen.apilayer.usecase.card.GetCardArtworkLastUpdateUseCase
import com.zenrifen.apilayer.usecase.card.GetCardArtworkUseCase
import com.zenrifen.core.ui.card.CardArtworkInfo
import com.zenrifen.core.ui.card.CardArtworkSyncCallback
import com.zenrifen.networks.model.FormData

class DashboardCardArtworkProvider(
    private val artworkUseCase: GetCardArtworkUseCase,
    private val artworkLastUpdateUseCase: GetCardArtworkLastUpdateUseCase,
) : CardArtworkSyncCallback {
    /**
     * Each successful artwork response replaces entries by product id; nothing here removes them.
     */
    val artworkCache = hashMapOf<String, CardArtworkInfo>()
    override fun syncArtworks(
        productIds: ArrayList<String>,
        onArtworkResourcesReady: (Boolean) -> Unit,
        forceRefresh: Boolean,
    ) {
        val filteredProductIds = productIds
            .filter {
                // With forceRefresh false, every id passes. With it true, only ids missing from
                // artworkCache pass, so [a, b] with a cached sends [a, b] when false and [b] when
                // true.
                !forceRefresh
                        || (artworkCache[it] == null)
            }
            .map {
                ProductId(
                    productId = it,
                    lastUpdate = null,
                )
            }
        if (filteredProductIds.isNotEmpty()) {
            artworkLastUpdateUseCase(
                GetCardArtworkLastUpdateRequest(
                    productId = filteredProductIds,
                ),
            ) { artworkLastUpdateResult ->
                artworkLastUpdateResult.result(
                    onFailure = { onArtworkResourcesReady(false) },
                    onSuccess = {
                        it?.productId?.let { productIds ->
                            val lastUpdateMap = hashMapOf<String, ProductId>()
                            // Items without a productId are skipped. For a duplicate id the last
                            // item wins, and its lastUpdate is later copied into the cache entry.
                            productIds.forEach { item ->
                                item.productId?.let { id ->
                                    lastUpdateMap[id] = item
                                }
                            }
                            // Requests artwork for the products returned by the last-update call,
                            // not the filtered list. A null payload or list reports not ready, as a
                            // failure does, so the caller does not wait on it.
                            artworkUseCase(GetCardArtworkRequest(productId = productIds)) { artworkResult ->
                                artworkResult.result(
                                    onFailure = { onArtworkResourcesReady(false) },
                                    onSuccess = {
                                        it?.productId?.let { response ->
                                            response.forEach { item ->
                                                item?.productId?.let { id ->
                                                    val lastUpdate = lastUpdateMap[id]?.lastUpdate ?: ""
                                                    // A missing image gives an empty imgUrl, and an id
                                                    // absent from the last-update map gives an empty
                                                    // lastUpdate, so the entry is stored without either
                                                    // value.
                                                    artworkCache[id] = CardArtworkInfo(
                                                        imgUrl = item.img ?: "",
                                                        productId = id,
                                                        lastUpdate = lastUpdate,
                                                    )
                                                }
                                            }
                                            onArtworkResourcesReady(true)
                                        } ?: onArtworkResourcesReady(false)
                                        it as FormData
                                    },
                                )
                            }
                        } ?: onArtworkResourcesReady(false)
                        it as FormData
                    },
                )
            }
        } else {
            // An empty request list still reports ready, so the caller reads whatever the cache
            // already holds.
            onArtworkResourcesReady(true)
        }
    }
}
