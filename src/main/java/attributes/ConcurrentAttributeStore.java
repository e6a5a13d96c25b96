/*
 * An attribute store backed by a ConcurrentHashMap, whose computeIfAbsent runs each key's block
 * atomically.
 */
package attributes;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentAttributeStore extends AttributeStore {
    public ConcurrentAttributeStore() { super(new ConcurrentHashMap<>()); }

    public void put(AttributeId key, Object value) { values.put(key, value); }
}
