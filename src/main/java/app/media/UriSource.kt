/*
 * Pairs a Uri with the ContentResolver taken from the given Context.
 */
package app.media

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

class UriSource(context: Context, val uri: Uri) {
  val contentResolver: ContentResolver = context.contentResolver
}
