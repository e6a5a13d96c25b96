/*
 * Collects a module's factories: mappings finds a factory by the key that MappingKeys builds, and
 * eagerInstances keeps the eager ones in insertion order.
 */
package dimodule;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import diinstance.InstanceFactory;

public final class DefinitionModule {
    public final boolean createdAtStart;
    // The factories to create when the module is loaded
    public final Set<InstanceFactory> eagerInstances = new LinkedHashSet<>();
    public final Map<String, InstanceFactory> mappings = new HashMap<>();

    public DefinitionModule(boolean createdAtStart) { this.createdAtStart = createdAtStart; }
}
