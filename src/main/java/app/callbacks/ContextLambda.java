package app.callbacks;

import functions.UnaryFunction;
import jvminternal.ArityLambda;

// A definition that gives back the context it holds (kind 0, the only one)
public final class ContextLambda extends ArityLambda implements UnaryFunction {
    public final int kind;
    public final Object target;

    public ContextLambda(int kind, Object target) { super(1); this.kind = kind; this.target = target; }

    @Override
    public final Object invoke(Object p1) { return this.target; }
}
