/*
 * Static entry points that let Java callers use kotlinx.coroutines extension functions: one builds
 * a CancellationException from a message and a cause, and the other cancels a whole scope.
 */
package coroutines;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExceptionsKt;

public final class CoroutineHelpers {
    private CoroutineHelpers() {}

    public static CancellationException cancellationException(String message, Throwable cause) { return ExceptionsKt.CancellationException(message, cause); }

    public static void cancelScope(CoroutineScope scope, CancellationException cause) { CoroutineScopeKt.cancel(scope, cause); }
}
