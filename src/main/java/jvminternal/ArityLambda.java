package jvminternal;

import kotlin.jvm.internal.Lambda;

// Raw, like UnaryFunction, so that a subclass can be a function of any argument and result types
@SuppressWarnings("rawtypes")
public abstract class ArityLambda extends Lambda {
    public ArityLambda(int arity) { super(arity); }
}
