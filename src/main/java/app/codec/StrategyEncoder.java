/*
 * An encoder of Glide resources that also picks the encode strategy to use for the given options.
 */
package app.codec;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface StrategyEncoder<T> extends ResourceEncoder<Resource<T>> {
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
