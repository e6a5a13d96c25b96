/*
 * Shared recomposer state: stateLock guards the close cause and the phase changes, and the phase
 * starts as Inactive in the state flow.
 */
package runtime;

import coroutines.CoroutineJob;
import flows.StateFlowCell;
import kotlin.coroutines.Continuation;

public final class RecomposerCore {
    public final Object stateLock = new Object();
    public CoroutineJob runnerJob;
    public final StateFlowCell stateFlow = new StateFlowCell(RecomposerPhase.Inactive);
    // The work loop waiting for work, if any
    public Continuation<?> workContinuation;
    public Throwable closeCause;
}
