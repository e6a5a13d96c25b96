/*
 * Describes one bean: the scope it lives in, the type and optional qualifier it is looked up by,
 * the function that builds it, and its kind.
 */
package didefinition;

import java.util.Collections;
import java.util.List;

import diqualifier.ScopeQualifier;
import functions.UnaryFunction;
import jvminternal.KotlinClassRef;

public final class InstanceDefinition {
    public final ScopeQualifier scopeQualifier;
    public final KotlinClassRef primaryType;
    public final ScopeQualifier qualifier;
    /**
     * Builds the instance when called with one argument; the tests pass null and get the instance
     * back.
     */
    public final UnaryFunction definition;
    public final DefinitionKind kind;
    // Further types that the instance is bound to
    public List<KotlinClassRef> secondaryTypes = Collections.emptyList();

    public InstanceDefinition(ScopeQualifier scopeQualifier, KotlinClassRef primaryType, ScopeQualifier qualifier, UnaryFunction definition, DefinitionKind kind) {
        this.scopeQualifier = scopeQualifier;
        this.primaryType = primaryType;
        this.qualifier = qualifier;
        this.definition = definition;
        this.kind = kind;
    }
}
