// Stand-in for the HTTP client library's HttpClientJvmEngine: an engine on its own thread pool.
package io.ktor.client.engine;

import java.util.concurrent.Executors;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class HttpClientJvmEngine extends HttpClientEngineBase {
    public HttpClientJvmEngine(int threadCount) { super(ExecutorsKt.from(Executors.newFixedThreadPool(threadCount))); }

    public ExecutorCoroutineDispatcher get_dispatcher() { return (ExecutorCoroutineDispatcher) getDispatcher(); }
}
