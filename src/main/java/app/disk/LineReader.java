/*
 * Reads text lines from a file stream through an 8192-byte buffer and decodes each line with the
 * charset taken from CharsetHolder. pos and end bound the unread bytes; readLine refills the
 * buffer when they meet, then scans for byte 10. A line not yet ended in the buffered bytes is
 * gathered in a LineBuffer across refills. After close releases the buffer, readLine throws.
 */
package app.disk;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    public final InputStream inputStream;
    public byte[] buffer;
    public int pos;
    public int end;

    /**
     * A null charset in CharsetHolder throws NullPointerException before any field is set.
     */
    public LineReader(FileInputStream in) {
        Charset charset = CharsetHolder.charset;
        if(charset == null) {
            throw new NullPointerException();
        } else if(!charset.equals(CharsetHolder.charset)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.inputStream = in;
            this.charset = charset;
            this.buffer = new byte[8192];
        }
    }

    /**
     * Locking on the stream keeps concurrent callers and close from interleaving. Running out of
     * data throws EOFException rather than returning null, so callers find the end by catching it.
     */
    public final String readLine() throws IOException {
        synchronized(this.inputStream) {
            if(this.buffer == null) {
                throw new IOException("LineReader is closed");
            } else {
                if(this.pos >= this.end) {
                    int index = this.inputStream.read(this.buffer, 0, this.buffer.length);
                    if(index == -1) {
                        throw new EOFException();
                    }

                    this.pos = 0;
                    this.end = index;
                }

                // Fast path, where the line ends inside the buffer: with bytes a, b, 13, 10 at pos
                // 0, lineEnd is 2, "ab" is returned and pos becomes 4.
                for(int i = this.pos; i != this.end; ++i) {
                    if(this.buffer[i] == 10) {
                        int lineEnd;
                        // The i != pos test stops the look-back from reaching a byte before the
                        // current line.
                        if(i != this.pos && this.buffer[i - 1] == 13) {
                            lineEnd = i - 1;
                        } else {
                            lineEnd = i;
                        }

                        String line = new String(this.buffer, this.pos, lineEnd - this.pos, this.charset.name());
                        this.pos = i + 1;
                        return line;
                    }
                }

                // Slow path: the buffered bytes hold no terminator, so they are copied out with 80
                // bytes of headroom and the buffer is refilled until byte 10 appears.
                LineBuffer out = new LineBuffer(this, this.end - this.pos + 80);

                while(true) {
                    out.write(this.buffer, this.pos, this.end - this.pos);
                    this.end = -1;
                    int read = this.inputStream.read(this.buffer, 0, this.buffer.length);
                    if(read == -1) {
                        throw new EOFException();
                    }

                    this.pos = 0;
                    this.end = read;

                    for(int i = 0; i != this.end; ++i) {
                        if(this.buffer[i] == 10) {
                            if(i != this.pos) {
                                out.write(this.buffer, this.pos, i - this.pos);
                            }

                            this.pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized(this.inputStream) {
            if(this.buffer != null) {
                this.buffer = null;
                this.inputStream.close();
            }
        }
    }
}
