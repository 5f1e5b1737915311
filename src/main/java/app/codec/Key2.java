/*
 * Contract for objects that write their identity into a MessageDigest and keep equals and hashCode
 * consistent with it.
 */
package app.codec;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key2 {
  Charset CHARSET = Charset.forName("UTF-8");

  void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

  @Override
  boolean equals(Object obj);

  @Override
  int hashCode();
}
