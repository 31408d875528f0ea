/*
 * Stateless abstract base declaring three abstract operations for subclasses to implement.
 */
package okhttp3;

import okio.BufferedSink;

public abstract class f0_2 {

    public abstract long a();

    public abstract MediaType b();

    public abstract void c(BufferedSink sink);
}
