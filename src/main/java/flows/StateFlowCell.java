package flows;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateFlowCell {
    public final MutableStateFlow<Object> flow;

    public StateFlowCell(Object initial) { flow = StateFlowKt.MutableStateFlow(initial); }

    // A null expected state sets the new one whatever the current one is
    public void updateState(Object expected, Object newState) {
        if (expected == null) {
            flow.setValue(newState);
        } else {
            flow.compareAndSet(expected, newState);
        }
    }
}
