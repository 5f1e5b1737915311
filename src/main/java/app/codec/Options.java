/*
 * Maps options to their chosen values and folds them into a MessageDigest as a cache key. Each
 * entry's updater receives the key's UTF-8 bytes, the stored value and the digest, in the map's
 * index order.
 */
package app.codec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collection.ValueArrayMap;

import java.security.MessageDigest;

public final class Options implements Key2 {
  public final ValueArrayMap<Option2<?>, Object> values = new ValueArrayMap<>();

  @Override
  @SuppressWarnings("unchecked")
  public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option2<Object> key = (Option2<Object>) values.keyAt(i);
      Object value = values.valueAt(i);
      Option2.CacheKeyUpdater<Object> callback = key.updater;
      // Each Option2 is encoded once and cached; two threads racing here both compute the same
      // bytes, so either write gives the same result.
      if (key.encodedKey == null) {
        key.encodedKey = key.key.getBytes(Key2.CHARSET);
      }
      callback.update(key.encodedKey, value, messageDigest);
    }
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public final <T> T get(@NonNull Option2<T> option) {
    // Testing containsKey rather than a null result means an explicitly stored null is returned
    // instead of the option's default.
    return values.containsKey(option) ? (T) values.get(option) : option.value;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return values.hashCode();
  }

  @Override
  public final String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
