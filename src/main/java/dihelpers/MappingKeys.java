package dihelpers;

import diqualifier.ScopeQualifier;
import jvminternal.KotlinClassRef;

public final class MappingKeys {
    private MappingKeys() {}

    // The mapping key of a type: its class name, the qualifier's value (empty without one) and the scope's
    public static String mappingKey(KotlinClassRef type, ScopeQualifier qualifier, ScopeQualifier scopeQualifier) {
        return type.jClass.getName() + ':' + (qualifier == null ? "" : qualifier.value) + ':' + scopeQualifier.value;
    }
}
