/*
 * Reads lines up to the first empty one and turns them into Headers. Each line's length is
 * subtracted from a 256 * 1024 limit that later calls on the same reader share.
 */
package app.http2

import okhttp3.Headers
import okio.BufferedSource

class HeaderReader(private val source: BufferedSource) {
    private var headerLimit = 256 * 1024L

    fun readHeaders() = Headers.Builder().apply {
        while (true) {
            val line = source.readUtf8LineStrict(headerLimit)
            headerLimit -= line.length
            if (line.isEmpty()) {
                break
            }

            // Searching from index 1 lets a name start with ':', as in ":path:/x"; without a later
            // colon the name is empty and only a leading ':' is dropped.
            val index = line.indexOf(':', 1)
            if (index != -1) {
                addLenient(line.substring(0, index), line.substring(index + 1))
            } else if (line[0] == ':') {
                addLenient("", line.substring(1))
            } else {
                addLenient("", line)
            }
        }
    }.build()
}
