/*
 * Closeable handle that detaches itself from an okio Buffer.
 */
package io;

import java.io.Closeable;

import okio.Buffer;

public final class BufferHandle
  implements Closeable
{
  public Buffer buffer;
  
  @Override
  public final void close()
  {
    // Closing twice, or with no buffer attached, throws IllegalStateException.
    if (buffer != null)
    {
      buffer = null;
      return;
    }
    throw new IllegalStateException("not attached to a buffer".toString());
  }
}
