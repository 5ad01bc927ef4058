/*
 * Discards every byte written to it and only keeps a running total of how many bytes were written,
 * which getCount and the public count field both report.
 */
package app.proto;

import java.io.OutputStream;

/** A {@link OutputStream} that counts the number of bytes written through it. */
public final class CountingOutputStream extends OutputStream {

    public long count = 0L;

    @Override
    public void write(int byteData) {
        count++;
    }

    @Override
    public void write(byte[] bytes) {
        count += bytes.length;
    }

    @Override
    public void write(byte[] bytes, int offset, int length) {
        // The last test catches int overflow. For example, offset 1 with length Integer.MAX_VALUE
        // sums to a negative number, so the call throws instead of being counted.
        if (offset < 0 || offset > bytes.length || length < 0 || offset + length > bytes.length
                || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        count += length;
    }

    public long getCount() {
        return count;
    }
}
