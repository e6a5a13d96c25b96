/*
 * Wraps a kotlinx.coroutines Job so that Java code can cancel it with a cause or register a
 * handler that runs once the job completes.
 */
package coroutines;

import java.util.concurrent.CancellationException;

import functions.UnaryFunction;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public final class CoroutineJob {
    public final Job job;

    public CoroutineJob(Job job) { this.job = job; }

    public void cancel(CancellationException cause) { job.cancel(cause); }

    public DisposableHandle invokeOnCompletion(UnaryFunction handler) { return job.invokeOnCompletion(handler); }
}
