/*
 * Holds the root scope's qualifier, whose value "_root_" ends the mapping key of each root-scoped
 * definition.
 */
package diregistry;

import diqualifier.ScopeQualifier;

public final class ScopeRegistry {
    public static final ScopeQualifier rootScopeQualifier = new ScopeQualifier("_root_");

    private ScopeRegistry() {}
}
