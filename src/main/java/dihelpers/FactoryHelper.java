package dihelpers;

import didefinition.InstanceDefinition;
import diinstance.InstanceFactory;
import dimodule.DefinitionModule;

public final class FactoryHelper {
    private FactoryHelper() {}

    // Makes the definition's singleton factory and maps its primary type to it in the module
    public static InstanceFactory createSingleFactory(InstanceDefinition definition, DefinitionModule module) {
        InstanceFactory factory = new InstanceFactory(definition);
        module.mappings.put(MappingKeys.mappingKey(definition.primaryType, definition.qualifier, definition.scopeQualifier), factory);
        return factory;
    }
}
