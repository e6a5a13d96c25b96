/*
 * The recomposer's phases, from fully shut down through shutting down to inactive.
 */
package runtime;

public enum RecomposerPhase {
    ShutDown,
    ShuttingDown,
    Inactive
}
