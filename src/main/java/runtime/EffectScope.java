package runtime;

// The scope an effect runs in
public final class EffectScope {
}
