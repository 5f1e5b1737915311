/*
 * Contract for writing data to a file under given options and reporting success.
 */
package app.codec;

import androidx.annotation.NonNull;

import java.io.File;

public interface ResourceEncoder<T> {
  boolean write(
      @NonNull T data,
      @NonNull File file,
      @NonNull Options options);
}
