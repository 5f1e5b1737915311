/*
 * Describes one named option: a non-empty string key, a default value, and an updater that writes
 * a chosen value into a cache-key digest. Identity rests on the key alone, so equals and hashCode
 * ignore the value and the updater. Options fills in the encoded form of the key lazily and keeps
 * it on the instance.
 */
package app.codec;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option2<T> {

  public final T value;
  public final String key;
  public final CacheKeyUpdater<T> updater;

  /**
   * Stays null until Options first encodes the key; volatile so other threads see the cached bytes
   * once they are set.
   */
  public volatile byte[] encodedKey;

  public Option2(
      @NonNull String key,
      @Nullable T value,
      @NonNull CacheKeyUpdater<T> updater) {
    // TextUtils.isEmpty is true for both null and "", so either key is rejected here.
    if (TextUtils.isEmpty(key))
      throw new IllegalArgumentException("Must not be null or empty");
    
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static <T> Option2<T> of(@NonNull T value, @NonNull String key) {
    // The unchecked cast holds because EMPTY_UPDATER ignores every argument, so an option made
    // here adds nothing to a digest.
    return new Option2<T>(key, value, (CacheKeyUpdater<T>) EMPTY_UPDATER);
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof Option2) {
      Option2<?> other = (Option2<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return key.hashCode();
  }

  @Override
  public final String toString() {
    return "Option{"
        + "key='"
        + key
        + "'"
        + '}';
  }

  public interface CacheKeyUpdater<T> {
    void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }

  public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public final void update(
            @NonNull byte[] keyBytes,
            @NonNull Object value,
            @NonNull MessageDigest messageDigest) {
          // Do nothing.
        }
      };
}
