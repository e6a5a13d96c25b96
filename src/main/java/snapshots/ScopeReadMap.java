/*
 * Tracks the scope being observed and, for each scope, the state values it read with their tokens.
 */
package snapshots;

import java.util.HashMap;

import maps.ObjectIntCounts;

// The state reads of the scopes observed under one callback
public final class ScopeReadMap {
    public static final class ScopeValues extends HashMap<Object, ObjectIntCounts> {
        public void set(Object scope, ObjectIntCounts reads) { put(scope, reads); }
    }

    public Object currentScope;
    public int currentToken;
    public ObjectIntCounts currentScopeReads;
    public final ScopeValues scopeToValues = new ScopeValues();

    /**
     * Puts the token in place of any earlier one, so reading a state at token 3 and then at token
     * 5 leaves 5.
     */
    public void recordRead(Object state, int token, Object scope, ObjectIntCounts reads) { reads.put(state, token); }
}
