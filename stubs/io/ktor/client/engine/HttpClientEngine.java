// Stand-in for the HTTP client library's engine type: a coroutine scope that can be closed.
package io.ktor.client.engine;

import java.io.Closeable;

import kotlinx.coroutines.CoroutineScope;

public interface HttpClientEngine extends CoroutineScope, Closeable {
    @Override
    void close();
}
