package attributes;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public abstract class AttributeStore {
    protected final Map<AttributeId, Object> values;

    protected AttributeStore(Map<AttributeId, Object> values) { this.values = values; }

    // The value under the key; when there is none, the block makes one and it is stored
    public Object computeIfAbsent(AttributeId key, Function0<?> block) { return values.computeIfAbsent(key, unused -> block.invoke()); }
}
