/*
 * Decoder contract: handles reports whether a source can be decoded under the given options, and
 * decode yields a sized resource or null.
 */
package app.codec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {

  boolean handles(@NonNull T file, @NonNull Options options)
      throws IOException;

  @Nullable
  Resource<Z> decode(@NonNull T source,
      int width,
      int height,
      @NonNull Options options)
      throws IOException;
}
