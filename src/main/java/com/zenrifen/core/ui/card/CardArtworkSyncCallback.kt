package com.zenrifen.core.ui.card

interface CardArtworkSyncCallback {
    /**
     * Implementations receive the artworks and report a Boolean through onDone.
     */
    fun syncArtworks(artworks: ArrayList<CardArtworkInfo>, onDone: (Boolean) -> Unit, maintain: Boolean)
}
