package resource.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import util.Preconditions;

/**
 * A resource wrapping a byte array.
 */
public final class ByteArrayResource implements Resource<byte[]> {
  public final byte[] bytes;

  public ByteArrayResource(byte[] bytes) {
    // The array must be non-null. It is kept as given, not copied, so later writes by the caller
    // show through.
    Preconditions.checkNotNull(bytes);
    this.bytes = bytes;
  }

  /**
   * Returns the size of the wrapped byte array.
   */
  @Override
  public int getSize() {
    // The size reported is the array length in bytes.
    return bytes.length;
  }

  @NonNull
  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  /**
   * Just returns the wrapped {@code byte[]}.
   */
  @NonNull
  @Override
  public byte[] get() {
    return bytes;
  }

  /** Does nothing. */
  @Override
  public void recycle() {
    // Do nothing.
  }
}
