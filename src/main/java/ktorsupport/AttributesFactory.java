/*
 * A no-argument Kotlin function, shared as one instance, that builds a separate attribute store
 * each time it is invoked.
 */
package ktorsupport;

import attributes.ConcurrentAttributeStore;
import jvminternal.ArityLambda;
import kotlin.jvm.functions.Function0;

// Makes a new, empty ConcurrentAttributeStore
@SuppressWarnings("rawtypes")
public final class AttributesFactory extends ArityLambda implements Function0 {
    public static final AttributesFactory INSTANCE = new AttributesFactory();

    /**
     * Arity 0: the function takes no arguments.
     */
    private AttributesFactory() { super(0); }

    @Override
    public final Object invoke() { return new ConcurrentAttributeStore(); }
}
