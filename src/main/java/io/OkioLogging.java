/*
 * Holds the shared okio.Okio logger used for socket-close warnings.
 */
package io;

import java.util.logging.Logger;

public abstract class OkioLogging
{
  public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
