/*
 * Lets a ByteBuffer be read again from its start. rewindAndGet sets the buffer's position to 0 and
 * returns that same buffer, and Factory wraps each buffer it is given in a new rewinder.
 */
package resource.buffer;

import androidx.annotation.NonNull;

import data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Implementation for {@link ByteBuffer} objects.
 */
public final class ByteBufferRewinder implements DataRewinder {
  public final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @NonNull
  @Override
  public Object rewindAndGet() throws IOException {
    ((Buffer) buffer).position(0);
    // The limit is left as it was, and the caller receives the same buffer object, not a copy.
    return buffer;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }

  public static final class Factory implements DataRewinder.Factory {

    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @NonNull
    @Override
    public DataRewinder build(Object data) {
      // The cast throws ClassCastException for data that is not a ByteBuffer.
      ByteBuffer buffer = (ByteBuffer) data;
      return new ByteBufferRewinder(buffer);
    }
  }
}
