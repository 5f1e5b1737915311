/*
 * Supplies string IDs; the UUID implementation drops a random UUID's hyphens and keeps the
 * trailing 16 hex characters.
 */
package com.zenrifen.onboard.utils

import java.util.UUID

interface IdGenerator {
    fun generateId(): String

    class UuidGenerator : IdGenerator {
        // Last 16 hex characters of a random UUID
        override fun generateId(): String {
            val uuidString: String = UUID.randomUUID().toString()
            val cleanUuidString: String = uuidString.replace("-", "")
            // 32 hex digits remain after the hyphens go, so this keeps characters 16 to 31.
            val last16Chars: String =
                cleanUuidString.substring(cleanUuidString.length - 16, cleanUuidString.length)
            return last16Chars
        }
    }
}
