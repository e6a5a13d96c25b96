/*
 * Holds the parent save registry, or null when there is none.
 */
package saveable;

public final class SaveableHolder {
    public SaveRegistry parentRegistry;
}
