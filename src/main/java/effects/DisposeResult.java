package effects;

// What an effect gives back: bound to its owner (kind 0) or holder (kind 1)
public final class DisposeResult {
    public final int kind;
    public final Object target;

    public DisposeResult(int kind, Object target) { this.kind = kind; this.target = target; }
}
