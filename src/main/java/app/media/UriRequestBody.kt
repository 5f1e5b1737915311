/*
 * Streams a content Uri's bytes as an OkHttp request body, with type and length given by the
 * caller. UriSource supplies the Uri and ContentResolver, and each writeTo call opens a fresh
 * stream.
 */
package app.media

import android.content.res.AssetFileDescriptor
import android.os.ParcelFileDescriptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.FileNotFoundException
import java.io.IOException

internal class UriRequestBody(
    val contentType: MediaType,
    private val contentLength: Long,
    private val uriSource: UriSource
) : RequestBody() {
  override fun contentLength() = contentLength

  override fun contentType(): MediaType = contentType

  // Tries an asset descriptor first, then a plain input stream, then a file descriptor.
  @Suppress("Detekt.ComplexMethod")
  override fun writeTo(sink: BufferedSink) {
    val uri = uriSource.uri
    val contentResolver = uriSource.contentResolver
    // A FileNotFoundException or a null result from any opener moves on to the next; only when all
    // three fail is an IOException thrown.
    val inputStream = try {
      contentResolver.openAssetFileDescriptor(uri, "r")?.let { AssetFileDescriptor.AutoCloseInputStream(it) }
    } catch (e: FileNotFoundException) {
      null
    } ?: try {
      contentResolver.openInputStream(uri)
    } catch (e: FileNotFoundException) {
      null
    } ?: try {
      contentResolver.openFileDescriptor(uri, "r")?.let { ParcelFileDescriptor.AutoCloseInputStream(it) }
    } catch (e: FileNotFoundException) {
      null
    } ?: throw IOException()
    // use closes the source and its stream after copying, which for the AutoClose wrappers also
    // releases the descriptor.
    inputStream.source().use(sink::writeAll)
  }
}
