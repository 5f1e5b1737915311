/*
 * Returns the single wrapped l_2 from a, whatever d_2 is passed.
 */
package app.http

import okhttp3.d_2
import okhttp3.l_2

internal class ClientFactory(private val client: l_2) : l_2.b {
    override fun a(it: d_2): l_2 = client
}
