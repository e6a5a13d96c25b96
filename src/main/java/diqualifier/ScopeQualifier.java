/*
 * Names a scope or a qualifier by its string value, which goes into mapping keys.
 */
package diqualifier;

public final class ScopeQualifier {
    public final String value;

    public ScopeQualifier(String value) { this.value = value; }
}
