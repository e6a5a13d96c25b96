/*
 * Wraps a Closeable so it can be closed later; close passes on any IOException.
 */
package resources;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableSource {
    private final Closeable source;

    public CloseableSource(Closeable source) { this.source = source; }

    public void close() throws IOException { source.close(); }
}
