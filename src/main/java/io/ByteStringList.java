/*
 * Read-only random-access list of ByteString segments. Its size and elements come straight from
 * the segments array.
 */
package io;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

import okio.ByteString;

/**
 * 提供的是 List<ByteString> 语义的只读视图
 * 但内部真实存的是
 * ByteString[] segments;
 * int[] offsets;
 */
public final class ByteStringList
  extends AbstractList
  implements RandomAccess
{
  public final ByteString[] segments;
  public final int[] offsets;
  
  public ByteStringList(ByteString[] paramArrayOfByteString, int[] paramArrayOfInt)
  {
    segments = paramArrayOfByteString;
    offsets = paramArrayOfInt;
  }
  
  @Override
  public final boolean contains(Object paramObject)
  {
    // Any non-ByteString argument returns false before the inherited search, which compares
    // elements with equals.
    if (!(paramObject instanceof ByteString)) {
      return false;
    }
    return super.contains((ByteString)paramObject);
  }
  
  @Override
  public final Object get(int paramInt)
  {
    // Indexes the array directly, so an out-of-range index throws ArrayIndexOutOfBoundsException.
    return segments[paramInt];
  }
  
  @Override
  public final int getSize()
  {
    return segments.length;
  }
  
  @Override
  public final int indexOf(Object paramObject)
  {
    // As with contains, any non-ByteString argument gives -1 at once.
    if (!(paramObject instanceof ByteString)) {
      return -1;
    }
    return super.indexOf((ByteString)paramObject);
  }
  
  @Override
  public final int lastIndexOf(Object paramObject)
  {
    if (!(paramObject instanceof ByteString)) {
      return -1;
    }
    return super.lastIndexOf((ByteString)paramObject);
  }
}
