/*
 * Renders a map as its entries joined by ", " in braces, each through a kind 8 DispatchingLambda;
 * limit -1 cuts none off.
 */
package collections;

import java.util.AbstractMap;

import app.callbacks.DispatchingLambda;
import kotlin.collections.CollectionsKt;

public abstract class BaseMap<K, V> extends AbstractMap<K, V> {
    @Override
    public String toString() { return CollectionsKt.joinToString(entrySet(), ", ", "{", "}", -1, "...", new DispatchingLambda(8, this)); }
}
