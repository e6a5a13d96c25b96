package effects;

import functions.UnaryFunction;
import jvminternal.ArityLambda;
import kotlinbase.UnitValue;
import runtime.RecomposerCore;
import runtime.RecomposerPhase;

// Kind 11, the only one: once the runner job completes, the recomposer records the close cause and is shut down
public final class MultiLambda extends ArityLambda implements UnaryFunction {
    public final Object target;
    public final int kind;
    public final Object argument;

    public MultiLambda(Object target, int kind, Object argument) { super(1); this.target = target; this.kind = kind; this.argument = argument; }

    @Override
    public final Object invoke(Object p1) {
        RecomposerCore recomposer = (RecomposerCore) this.target;
        synchronized (recomposer.stateLock) {
            recomposer.closeCause = (Throwable) this.argument;
            recomposer.stateFlow.updateState(null, RecomposerPhase.ShutDown);
        }
        return UnitValue.INSTANCE;
    }
}
