package com.zenrifen.core.ui.card

interface CardArtworkSyncCallback {
    /**
     * Implementations receive the product ids whose artwork is wanted and report a Boolean through
     * onDone.
     */
    fun syncArtworks(productIds: ArrayList<String>, onDone: (Boolean) -> Unit, maintain: Boolean)
}
