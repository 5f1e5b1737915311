/*
 * A contract with a cache key that turns a Glide resource into one of a requested output width and
 * height.
 */
package app.codec;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key2 {

  @NonNull
  Resource transform(
      @NonNull com.bumptech.glide.d_2 context,
      @NonNull Resource resource,
      int outWidth,
      int outHeight);
}
