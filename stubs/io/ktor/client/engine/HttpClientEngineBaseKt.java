// Stand-in for the HTTP client library's engine helpers: closing an engine's dispatcher.
package io.ktor.client.engine;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public final class HttpClientEngineBaseKt {
    private HttpClientEngineBaseKt() {}

    // Only an executor-backed dispatcher can be closed; any other is left as it is
    public static void close(CoroutineDispatcher dispatcher) {
        if (dispatcher instanceof ExecutorCoroutineDispatcher) {
            ((ExecutorCoroutineDispatcher) dispatcher).close();
        }
    }
}
