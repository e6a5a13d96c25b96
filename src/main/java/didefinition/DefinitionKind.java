/*
 * The kinds an instance definition can have; Singleton is the only one declared.
 */
package didefinition;

public enum DefinitionKind {
    Singleton
}
