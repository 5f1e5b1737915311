/*
 * Glide disk cache key for card artwork, hashing the UTF-8 bytes of CardArtworkInfo.toString().
 */
package com.zenrifen.core.ui.card

import com.bumptech.glide.load.Key
import java.security.MessageDigest

class CardArtworkCacheKey(val info: CardArtworkInfo) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(info.toString().toByteArray(Charsets.UTF_8))
    }
}
