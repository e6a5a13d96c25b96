/*
 * Renders a collection as its elements joined by ", " in square brackets, each through a kind 7
 * DispatchingLambda; limit -1 cuts none off.
 */
package collections;

import java.util.AbstractCollection;

import app.callbacks.DispatchingLambda;
import kotlin.collections.CollectionsKt;

public abstract class BaseCollection<E> extends AbstractCollection<E> {
    @Override
    public String toString() { return CollectionsKt.joinToString(this, ", ", "[", "]", -1, "...", new DispatchingLambda(7, this)); }
}
