/*
 * Wraps a list of version numbers in BaseVersion. Reader rebuilds one from a binary stream, and
 * the companion offers a fixed version and an empty one.
 */
package app.metadata.version

import app.metadata.base.BaseVersion
import java.io.DataInputStream
import java.io.InputStream

class BinaryVersion(vararg numbers: Int) : BaseVersion(*numbers) {

    object Reader {
        // Reads a count followed by that many version numbers.
        @JvmStatic
        fun readVersion(stream: InputStream): BinaryVersion {
            val data = DataInputStream(stream)
            val numbers = ArrayList<Int>()
            // A stream holding 2, 1, 4 yields BinaryVersion(1, 4), and a count of 0 yields no
            // numbers.
            repeat(data.readInt()) { numbers.add(data.readInt()) }
            return BinaryVersion(*numbers.toIntArray())
        }
    }

    companion object {
        @JvmField
        val INSTANCE = BinaryVersion(1, 0, 7)

        @JvmField
        val EMPTY = BinaryVersion()
    }
}
