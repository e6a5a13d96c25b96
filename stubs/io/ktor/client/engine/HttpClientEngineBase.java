// Stand-in for the HTTP client library's HttpClientEngineBase: an engine running on a dispatcher, under a job that
// close() completes.
package io.ktor.client.engine;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

public class HttpClientEngineBase implements HttpClientEngine {
    private final CoroutineDispatcher dispatcher;
    private final CompletableJob job = SupervisorKt.SupervisorJob(null);
    private final CoroutineContext coroutineContext;

    public HttpClientEngineBase(CoroutineDispatcher dispatcher) { this.dispatcher = dispatcher; coroutineContext = dispatcher.plus(job); }

    public CoroutineDispatcher getDispatcher() { return dispatcher; }

    @Override
    public CoroutineContext getCoroutineContext() { return coroutineContext; }

    @Override
    public void close() { job.complete(); }
}
