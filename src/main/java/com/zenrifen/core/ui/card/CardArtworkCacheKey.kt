package com.zenrifen.core.ui.card

import java.security.MessageDigest

class CardArtworkCacheKey(val info: CardArtworkInfo) : g.b {
    override fun b(messageDigest: MessageDigest) {
        // The digest input is info.toString() in UTF-8, covering all four fields.
        messageDigest.update(info.toString().toByteArray(Charsets.UTF_8))
    }
}
