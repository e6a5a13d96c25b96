package functions;

import kotlin.jvm.functions.Function1;

// A function of one argument, callable wherever Kotlin takes a (T) -> R; raw, so it fits any T and R
@SuppressWarnings("rawtypes")
public interface UnaryFunction extends Function1 {
}
