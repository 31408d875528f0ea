/*
 * Async timeout whose action depends on mode. In mode 0 the target is a Socket: it is closed when
 * the deadline passes, and timeouts surface as SocketTimeoutException. In any other mode the
 * target is an OkHttp RealCall: it is cancelled, and the inherited timeout exception is used.
 */
package io;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import okhttp3.internal.connection.RealCall;
import okio.AsyncTimeout;
import okio.Okio;

public final class TimeoutDelegate
  extends AsyncTimeout
{
  public final int mode;
  public final Object target;
  
  public TimeoutDelegate(Object paramObject, int paramInt)
  {
    mode = paramInt;
    target = paramObject;
  }
  
  @Override
  protected final void timedOut()
  {
    switch (mode)
    {
    case 0: 
      Socket localSocket = (Socket)target;
      try
      {
        localSocket.close();
        return;
      }
      catch (Exception localException)
      {
        // A failure to close is logged rather than thrown, since timedOut runs on okio's watchdog
        // thread.
        OkioLogging.LOGGER.log(Level.WARNING, "Failed to close timed out socket ".concat(String.valueOf(localSocket)), localException);
        return;
      }
      catch (AssertionError localAssertionError)
      {
        // Only AssertionErrors from Android's getsockname failure are logged; all others are rethrown.
        if (Okio.isAndroidGetsocknameError(localAssertionError))
        {
          OkioLogging.LOGGER.log(Level.WARNING, "Failed to close timed out socket ".concat(String.valueOf(localSocket)), localAssertionError);
          return;
        }
        throw localAssertionError;
      }
    // Cancelling the call aborts its in-flight request.
    default: 
      ((RealCall)target).cancel();
      return;
    }
  }
  
  @Override
  protected IOException newTimeoutException(IOException paramIOException)
  {
    switch (mode)
    {
    case 0: 
      // The triggering IOException, when present, becomes the cause so its stack trace is kept.
      SocketTimeoutException localSocketTimeoutException = new SocketTimeoutException("timeout");
      if (paramIOException != null) {
        localSocketTimeoutException.initCause(paramIOException);
      }
      return localSocketTimeoutException;
    default: 
      return super.newTimeoutException(paramIOException);
    }
  }
}
